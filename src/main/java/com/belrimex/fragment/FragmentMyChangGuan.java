/*
 * Shows the user's venues as an expandable list with pull to refresh. Each MyFieldInfo is a group,
 * and its space list gives the children. The view, adapter and data are static, so datachange can
 * push a new list from outside and setInfo rebuilds the adapter and expands every group. Pulling
 * down sends a GET with the stored resid and token, and a successful non-empty reply replaces the
 * list and rebuilds it. Tapping a child opens AppointmentActivity with that space's ids and names;
 * the title bar's right button opens YuyueActivity.
 */
package com.belrimex.fragment;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.belrimex.adapter.ChangguanExpandlistviewAdapter;
import com.belrimex.base.DataResult;
import com.belrimex.hhw.app.AppointmentActivity;
import com.belrimex.hhw.app.R;
import com.belrimex.hhw.app.YuyueActivity;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.parking.bean.MyFieldInfo;
import com.belrimex.parking.volley.net.ResponseListener;
import com.belrimex.parking.volley.net.VolleyUtil;
import com.belrimex.ui.LoadingDialog;
import com.belrimex.ui.ToastUtils;
import com.belrimex.util.LoginUtil;
import com.belrimex.util.NetworkUtils;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FragmentMyChangGuan extends Fragment {
	/**
	 * Static views always point at the list from the most recently created view, and the static
	 * methods draw into them.
	 */
	static ExpandableListView expandlistview;
	static PullToRefreshExpandableListView expandlistview_zdy;
	TextView titlebar_time;
	Button titlebar_right;
	String time;
	TextView tital;
	protected LoadingDialog lDialog;
	
	static ChangguanExpandlistviewAdapter expendadapter;
	
	/**
	 * Starts as an empty list, so the first inflate shows no rows until datachange or a refresh
	 * supplies data.
	 */
	static List<MyFieldInfo> myfieldInfo = new ArrayList<MyFieldInfo>();
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_changguan, container,
				false);
		initsetView(view);
		// Passes the static list back to itself. Since expandlistview is now set, the adapter is
		// built at once from any data stored before the view existed.
		datachange(myfieldInfo, getActivity());
		return view;
	}

	private void initsetView(View view) {
		tital = (TextView)view.findViewById(R.id.titlebar_name);
		tital.setVisibility(View.VISIBLE);
		tital.setText("我的场馆");
		titlebar_right = (Button)view.findViewById(R.id.titlebar_right);
		titlebar_right.setBackgroundResource(R.drawable.wdcg_yd);
		titlebar_right.setText("预约");
		titlebar_right.setVisibility(View.VISIBLE);
		
		expandlistview_zdy = (PullToRefreshExpandableListView) view.findViewById(R.id.expand);
		// The adapter and the child listener go on the inner ExpandableListView; the refresh
		// listener belongs to the pull-to-refresh wrapper.
		expandlistview = expandlistview_zdy.getRefreshableView();
		expandlistview.setDivider(null);
		expandlistview_zdy.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>(){
			@Override
			public void onRefresh(PullToRefreshBase<ExpandableListView>  refreshView) {
				goToGetMyTask();
				
			}
		});
		expandlistview.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
	        @Override
	        public boolean onChildClick(ExpandableListView expend, View view,int groupPosition, int childposition, long arg4) {
	        	Intent intent = new Intent();
	        	intent.setClass(getActivity(), AppointmentActivity.class);
	        	// The click reads myfieldInfo directly, which matches what is shown because
	        	// setInfo builds every adapter from that same list.
	        	intent.putExtra("spaceid", myfieldInfo.get(groupPosition).getSeller_spacelist().get(childposition).getSpace_id());
	        	intent.putExtra("cate_name", myfieldInfo.get(groupPosition).getCate_name());//项目名
	        	intent.putExtra("space_name", myfieldInfo.get(groupPosition).getSeller_spacelist().get(childposition).getSpace_name());//场地名
	        	intent.putExtra("cateid", myfieldInfo.get(groupPosition).getCate_id());
				getActivity().startActivity(intent);
	            // Returning false reports the click as not consumed.
	            return false;
	        }
	    });
		titlebar_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(getActivity(), YuyueActivity.class);
				getActivity().startActivity(intent);
			}
		});
		
	}
	
	/**
	 * A null list keeps the data and the adapter that the screen shows, so its rows still open.
	 */
	public static void datachange(List<MyFieldInfo> new_myfieldInfo, Context context) {
		if (new_myfieldInfo!=null) myfieldInfo= new_myfieldInfo;
	// Without a view, new data is only stored, and onCreateView shows it later.
	if(myfieldInfo!=null && expandlistview!=null){
		setInfo(context);
		}
	}

	/**
	 * Needs expandlistview to be non-null. It makes a fresh adapter each call and hides the group
	 * arrow. It then expands each group from 0 to size-1; for example, three categories expand
	 * groups 0, 1 and 2.
	 */
	public static void setInfo(Context context) {
		expendadapter = new ChangguanExpandlistviewAdapter(context,myfieldInfo);
		expandlistview.setGroupIndicator(null);
		expandlistview.setAdapter(expendadapter);
		for(int i=0;i<myfieldInfo.size();i++){
			expandlistview.expandGroup(i);
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		System.out.println("----sssaa--->");
	}
	
	private  void goToGetMyTask() {
		Type classtype=new TypeToken<DataResult<List<MyFieldInfo>>>() {}.getType();
		
		// Unlike login, this is a GET that sends the stored resid and token but no password.
		String url  = ApiConfig.getURL()+"?"+"mn="+ApiConfig.GetSellerSpaceList+"&vsion="+ApiConfig.vsion+"&pkey="+ApiConfig.pkey+"&resid="+LoginUtil.getResid()+"&token="+LoginUtil.getToken();
		System.out.println("url--2---->"+url);
		// Both callbacks dismiss this dialog and call onRefreshComplete; without that, the spinner
		// and the pull indicator would stay up.
		getlDialog().show();
		VolleyUtil.getObjectApi(url, classtype, true, new ResponseListener<DataResult<List<MyFieldInfo>>>() {
			@Override
			public void  onErrorResponse(VolleyError error) {
				getlDialog().dismiss();
				expandlistview_zdy.onRefreshComplete();
				if(!NetworkUtils.isNetworkAvailable()){
					ToastUtils.show(getString(R.string.hint_NoNetwork));
				}else{
					String errormsg = "";
					if (error != null && error.networkResponse != null)
						errormsg = error.networkResponse.statusCode + "错误！";
					if (error != null && error.getMessage() != null)
						errormsg += " 原因：" + error.getMessage().toString().trim();
					if(errormsg.equals(""))
						errormsg = "加载错误！";
					ToastUtils.show(errormsg);
				}
			}

			@Override
			public void onResponse(DataResult<List<MyFieldInfo>> response) {
				getlDialog().dismiss();
				expandlistview_zdy.onRefreshComplete();
				if (response != null) {
					String rescode = response.getRescode();
					String msg = response.getMsg();
					if (rescode.equals("00")) {
						// A null or empty reply keeps the current list, so a refresh never clears
						// what is shown.
						if(response.getData()!=null && response.getData().size()!=0){ 
							myfieldInfo= response.getData();
							if(myfieldInfo!=null){
								setInfo(getActivity());
								}
						
							}
					} else {
						ToastUtils.show(msg);
					}
				}
			}
		});
	}
	/**
	 * Created on first call against the current activity, then reused for every later request.
	 */
	public LoadingDialog getlDialog() {
		if(lDialog==null){
			lDialog = new LoadingDialog(getActivity());
		}
		return lDialog;
	}
}
