/*
 * Shows NewsCenterInfo messages as rows whose container is forced to a given width, each row with
 * a delete tap target. A tap posts the message id to the server through goToSetTask, and on result
 * code "00" the message is removed and the list redrawn. The isdianjia flag is shared by every
 * row, so only one delete request can be pending at a time. Both response callbacks clear the
 * flag.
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
import com.belrimex.parking.bean.NewsCenterInfo;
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

public class Newscenteradapter extends BaseAdapter{
	Context mcontext;
	
	List<NewsCenterInfo> infolist = new ArrayList<NewsCenterInfo>();
	LayoutInflater inflater;
	TextView newstext;
	/**
	 * Used as the row container's layout width, truncated to int in getView.
	 */
	float width;
	LinearLayout lay_kuan;
	TextView text_sc;
	/**
	 * 0 means no delete pending and 1 means one is in flight. Because the flag is shared, a tap on
	 * any row is ignored until the pending request answers.
	 */
	int isdianjia = 0;
	public Newscenteradapter(Context context,List<NewsCenterInfo> infolist,float width) {
		super();
		this.mcontext=context;
		this.infolist=infolist;
		this.width=width;
		inflater  =LayoutInflater.from(mcontext);
	}
	@Override
	public int getCount() {
		return infolist.size();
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
		// Every call inflates a fresh row and ignores convertView. The holder only groups the
		// views for this call.
		ViewHolder viewHolder =new ViewHolder();
		convertView=inflater.inflate(R.layout.iterm_news, null);
		newstext=(TextView)convertView.findViewById(R.id.text_info);
		lay_kuan =(LinearLayout)convertView.findViewById(R.id.lay_kuan);
		text_sc=(TextView)convertView.findViewById(R.id.text_sc);
		viewHolder.newstext=newstext;
		viewHolder.lay_kuan=lay_kuan;
		viewHolder.text_sc=text_sc;
		viewHolder.newstext.setText(infolist.get(position).getMsg_content());
		// The container's current width and height are copied into LinearLayout params, and then
		// only the width is replaced. For example, width 720.6f becomes 720.
		ViewGroup.MarginLayoutParams margin=new ViewGroup.MarginLayoutParams(viewHolder.lay_kuan.getLayoutParams());
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(margin);
		layoutParams.width=(int) width;
		viewHolder.lay_kuan.setLayoutParams(layoutParams);
		viewHolder.text_sc.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// ignore taps while a delete request is still pending
				if (isdianjia==0) {
					isdianjia =1;
					goToSetTask(position);
				}
				 
			}
		});
		return convertView;
	}
	
	
	
	private void goToSetTask(final int position) {
		final NewsCenterInfo news = infolist.get(position);
		final Type classtype = new TypeToken<DataResult<RegistInfo>>() {
		}.getType();
		Map<String, String> param = new HashMap<String, String>();
		param.put("mn",ApiConfig.DelSysMessage);
		param.put("vsion", ApiConfig.vsion);
		param.put("pkey", ApiConfig.pkey);
		param.put("token", LoginUtil.getToken());
		param.put("resid", LoginUtil.getResid());
		param.put("msgid",infolist.get(position).getMsg_id());
		String url = ApiConfig.getURL();
		VolleyUtil.postObjectApi(url, param, classtype, new ResponseListener<DataResult<RegistInfo>>() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// The flag is cleared first, so a failed delete can be tried again.
				isdianjia = 0;
				if (!NetworkUtils.isNetworkAvailable()) {
					ToastUtils.show("无可用网络连接，请设置好网路后刷新！");
				} else {
					String alertmag = "";
					if (error != null && error.networkResponse != null) {
						alertmag = error.networkResponse.statusCode + "错误！";
					}
					if (error != null && error.getMessage() != null) {
						alertmag += " 原因：" + error.getMessage().toString().trim();
					}
					if (alertmag.equals("")) {
						alertmag = "加载错误！";
					}
					ToastUtils.show(alertmag);
				}
			}
			@Override
			public void onResponse(DataResult<RegistInfo> result) {
				  // The flag is cleared before the null check, so a null result also frees taps.
				  isdianjia = 0;
					if (result != null) {
						String Rescode = result.getRescode();
						String msg = result.getMsg();
						// Success shows no message, and only a failure code shows the server text.
						// The captured object is removed by equals.
						if (Rescode.equals("00")) {
							infolist.remove(news);
							notifyDataSetChanged();
						} else {
							ToastUtils.show(msg);
						}
					}
				}
		});
	}
	public class ViewHolder{
		TextView newstext;
		LinearLayout lay_kuan;
		TextView text_sc;
	}
	
	
}
