/*
 * Binds a list of MyyuyueListInfo orders to rows that show the order id, creation time, state, a
 * type label, the time slot, count and total price. Rows are recycled through a ViewHolder kept as
 * the view's tag. Each row has two tap targets. Each one sets the shared action field to "101" or
 * "100" and then calls goToSetTask, which posts the order id and that action to the server. On
 * result code "00" the order leaves the list and the view is redrawn. The action field is read
 * while the request is built, so it must be set before goToSetTask runs.
 */
package com.belrimex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.belrimex.base.DataResult;
import com.belrimex.hhw.app.R;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.parking.bean.MyyuyueListInfo;
import com.belrimex.parking.bean.RegistInfo;
import com.belrimex.parking.volley.net.ResponseListener;
import com.belrimex.parking.volley.net.VolleyUtil;
import com.belrimex.ui.ToastUtils;
import com.belrimex.util.LoginUtil;
import com.belrimex.util.NetworkUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyyuyueAdapter extends BaseAdapter{
	Context mcontext;
	List<MyyuyueListInfo> list = new ArrayList<MyyuyueListInfo>();
	LayoutInflater inflater;
    TextView text_ddh;
    TextView text_time;
    TextView text_zt;
    TextView text_lx;
    TextView text_num;
    TextView text_je;
    TextView text_qx;
    TextView text_yz;
    TextView text_sy_time;
    LinearLayout lay_yz;
    /**
     * Action code sent by the next goToSetTask call. It is written by the row tap listeners and
     * shared by all rows.
     */
    String action = "";
	public MyyuyueAdapter(Context context,List<MyyuyueListInfo> list) {
		super();
		this.mcontext=context;
		// The caller's list itself is kept, so the removals done in goToSetTask change the
		// caller's list as well.
		this.list=list;
		inflater  =LayoutInflater.from(mcontext);
	}
	@Override
	public int getCount() {
		// The count follows the list size, so a removal followed by notifyDataSetChanged drops a
		// row.
		return list.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A row is inflated only when there is no recycled view. Otherwise the holder stored in
		// the tag is reused, so findViewById runs once per inflated row.
		if (convertView == null) {
			viewHolder=new ViewHolder();
			convertView=inflater.inflate(R.layout.iterm_myyuyue, null);
			viewHolder.text_ddh = (TextView) convertView.findViewById(R.id.text_ddh);
			viewHolder.text_time = (TextView) convertView.findViewById(R.id.text_time);
			viewHolder.text_zt = (TextView) convertView.findViewById(R.id.text_wsy);
			viewHolder.text_lx = (TextView) convertView.findViewById(R.id.text_lx);
			viewHolder.text_num = (TextView) convertView.findViewById(R.id.text_sl);
			viewHolder.text_je = (TextView) convertView.findViewById(R.id.text_je);
			viewHolder.text_qx = (TextView) convertView.findViewById(R.id.text_qx);
			viewHolder.text_yz = (TextView) convertView.findViewById(R.id.text_yz);
			viewHolder.lay_yz = (LinearLayout) convertView.findViewById(R.id.lay_yz);
			viewHolder.text_sy_time = (TextView) convertView.findViewById(R.id.text_sy_time);
			
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
			viewHolder.text_ddh.setText(list.get(position).getSorder_id());
			viewHolder.text_time.setText(list.get(position).getSorder_createtime());
			// State "1" shows the lay_yz block, and states "2" and "3" hide it. Any other state
			// leaves the text and visibility that the recycled row already had.
			if (list.get(position).getSorder_state().equals("1")) {
				viewHolder.text_zt.setText("未使用");
				viewHolder.lay_yz.setVisibility(View.VISIBLE);
			}else if (list.get(position).getSorder_state().equals("2")) {
				viewHolder.text_zt.setText("已使用");
				viewHolder.lay_yz.setVisibility(View.GONE);
			}else if (list.get(position).getSorder_state().equals("3")) {
				viewHolder.text_zt.setText("已过期");
				viewHolder.lay_yz.setVisibility(View.GONE);
			}
			// The type label depends on both sorder_ydtype and parent_id, and pairs not listed
			// leave it empty. For example, ydtype "2" with parent_id "15" gives 一对多, while ydtype
			// "1" with parent_id "10" gives "", so the row shows only the category and space
			// names.
			String lx = "";
			if (list.get(position).getSorder_ydtype().equals("0")) {
				if (list.get(position).getParent_id().equals("10")) {
					lx = "包场";
				}else if (list.get(position).getParent_id().equals("11")) {
					lx = "全场";
				}else if (list.get(position).getParent_id().equals("16")) {
					lx = "散客";
				}else if (list.get(position).getParent_id().equals("15")||list.get(position).getParent_id().equals("17")) {
					lx = "一对一";
				}
			}else if (list.get(position).getSorder_ydtype().equals("1")) {
				if (list.get(position).getParent_id().equals("11")) {
					lx = "半场";
				}else if (list.get(position).getParent_id().equals("16")) {
					lx = "散客";
				}
			}else if (list.get(position).getSorder_ydtype().equals("2")) {
				if (list.get(position).getParent_id().equals("10")) {
					lx = "散队";
				}else if (list.get(position).getParent_id().equals("11")) {
					lx = "散客";
				}else if (list.get(position).getParent_id().equals("16")) {
					lx = "散客";
				}else if (list.get(position).getParent_id().equals("15")||list.get(position).getParent_id().equals("17")) {
					lx = "一对多";
				}
			}
			
			// Shown as the course date, a space, then begin-end.
			viewHolder.text_sy_time.setText(list.get(position).getCourse_date()+" "+
					list.get(position).getCourse_begintime()+"-"+list.get(position).getCourse_endtime());
			// Category name, space name and the type label are joined with no separator.
			viewHolder.text_lx.setText(list.get(position).getCate_name()+""+list.get(position).getSpace_name()+lx);
			viewHolder.text_num.setText(list.get(position).getSorder_num());
			viewHolder.text_je.setText(list.get(position).getSorder_totleprice());
	        // Listeners are set again on every bind, which replaces those of a recycled row so
	        // they act on the current position.
	        viewHolder.text_qx.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					action = "101";
					goToSetTask(list.get(position).getSorder_id(),position);
				}
			});
			viewHolder.text_yz.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					action = "100";
					goToSetTask(list.get(position).getSorder_id(),position);
				}
			});
		return convertView;
	}
    /**
     * Row views cached per inflated row and stored as its tag.
     */
    public class ViewHolder{
    	TextView text_ddh;
        TextView text_time;
        TextView text_zt;
        TextView text_lx;
        TextView text_num;
        TextView text_je;
        TextView text_qx;
        TextView text_yz;
        TextView text_sy_time;
        LinearLayout lay_yz;
	}
    
	/**
	 * Sends the order id with the current action. On result code "00" the order tapped is
	 * removed, wherever the list has moved it since the tap.
	 */
	private void goToSetTask(String orderid,final int position) {
		// The object is captured now, and the later removal finds it with equals. If it is no
		// longer in the list, the list stays unchanged.
		final MyyuyueListInfo order = list.get(position);
		// The full generic type DataResult<RegistInfo> is captured here and passed to
		// postObjectApi as the result type.
		final Type classtype = new TypeToken<DataResult<RegistInfo>>() {
		}.getType();
		Map<String, String> param = new HashMap<String, String>();
		param.put("mn", ApiConfig.SellerCheckOrder);
		param.put("vsion", ApiConfig.vsion);
		param.put("pkey", ApiConfig.pkey);
		param.put("token", LoginUtil.getToken());
		param.put("resid", LoginUtil.getResid());
		param.put("orderid", orderid);
		// The shared action is read at request time, so the value set by the tap just before is
		// the one sent.
		param.put("action", action);
		String url = ApiConfig.getURL();
		VolleyUtil.postObjectApi(url, param, classtype, new ResponseListener<DataResult<RegistInfo>>() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// With no network only a network message is shown. Otherwise the text is built
				// from the HTTP status and the error message.
				if (!NetworkUtils.isNetworkAvailable()) {
					ToastUtils.show("无可用网络连接，请设置好网路后刷新！");
				} else {
					String alertmag = "";
					if (error != null && error.networkResponse != null) {
						alertmag = error.networkResponse.statusCode + "错误！";
					}
					if (error != null && error.getMessage() != null) {
						// This is added to the status-code text, so when both are present both
						// are shown.
						alertmag += " 原因：" + error.getMessage().toString().trim();
					}
					// Neither a status nor a message was found, so a generic load error is shown.
					if (alertmag.equals("")) {
						alertmag = "加载错误！";
					}
					ToastUtils.show(alertmag);
				}
			}
			@Override
			public void onResponse(DataResult<RegistInfo> result) {
				// A null result is ignored with no message.
				if (result != null) {
					String Rescode = result.getRescode();
					String msg = result.getMsg();
					// The server message is shown either way, and only "00" removes the order.
					if (Rescode.equals("00")) {
						ToastUtils.show(msg);
						list.remove(order);
						notifyDataSetChanged();
					} else {
						ToastUtils.show(msg);
					}
				}
			}
		});
	}
}
