/*
 * Shows the seller's order list (requested with mn=GetSellerOrderList) in a pull-to-refresh list
 * that is split over three tabs, each of which sets a type code and reloads from page 1. onCreate
 * builds the views in initview and then fetches the first page of the default type "100". Tab
 * clicks, pull-down and pull-up all lead to goToGetMylistTask, which reads the shared fields type
 * and pageindex when it builds the URL. A reply for page 1 replaces infolist and builds a new
 * adapter, while a reply for a later page is appended to infolist and the adapter is notified.
 */
package com.belrimex.hhw.app;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.belrimex.adapter.MyyuyueAdapter;
import com.belrimex.base.BaseActivity;
import com.belrimex.base.DataResult;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.parking.bean.MyyuyueListInfo;
import com.belrimex.parking.volley.net.ResponseListener;
import com.belrimex.parking.volley.net.VolleyUtil;
import com.belrimex.ui.ToastUtils;
import com.belrimex.util.LoginUtil;
import com.belrimex.util.NetworkUtils;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 商家预定
 * */
public class YuyueActivity extends BaseActivity {
	
	LinearLayout zhenshi;
	LinearLayout daishenhe;
	LinearLayout dongjie;
	View view1;
	View view2;
	View view3;
	TextView text_1;
	TextView text_2;
	TextView text_3;
	String type="100";//100，已审核，101，未审核，102，已冻结
	int pageindex=1;//页码，默认第1页
	int pagesize=10;//条数，默认10条
	
	/**
	 * Holds the direction of the last pull and stays null until the first pull event; while it is
	 * null, onRefresh starts no request.
	 */
	PullToRefreshBase.Mode type_location;// 刷新类型
	PullToRefreshListView listview;
	ListView showListView;
	MyyuyueAdapter myadapter;
	
	/**
	 * A page-1 reply replaces this reference with the reply's list, and replies for later pages
	 * add their items into it.
	 */
	List<MyyuyueListInfo> infolist=new ArrayList<MyyuyueListInfo>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myyuyue);
		initview();
		goToGetMylistTask();
	}
	/**
	 * Each tab case highlights its own label and underline view and resets the other two. It then
	 * sets type, empties infolist and resets pageindex to 1 before fetching, so that the reply
	 * takes the replace path in onResponse.
	 */
	View.OnClickListener onClickListener= new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.lay_1:
				text_1.setTextColor(Color.parseColor("#2F9CD5"));
				text_2.setTextColor(Color.parseColor("#2C2C2C"));
				text_3.setTextColor(Color.parseColor("#2C2C2C"));
				
				view1.setBackgroundResource(R.color.sylan);
				view2.setBackgroundResource(R.color.white);
				view3.setBackgroundResource(R.color.white);
				
				type="100";
				infolist.clear();
				// myadapter stays null until the first successful page-1 reply, hence the check.
				if (myadapter != null) myadapter.notifyDataSetChanged();
				pageindex=1;
				goToGetMylistTask();
				break;
			case R.id.lay_2:
				text_2.setTextColor(Color.parseColor("#2F9CD5"));
				text_1.setTextColor(Color.parseColor("#2C2C2C"));
				text_3.setTextColor(Color.parseColor("#2C2C2C"));
				
				view2.setBackgroundResource(R.color.sylan);
				view1.setBackgroundResource(R.color.white);
				view3.setBackgroundResource(R.color.white);
				
				type="101";
				infolist.clear();
				if (myadapter != null) myadapter.notifyDataSetChanged();
				pageindex=1;
				goToGetMylistTask();
				break;
			case R.id.lay_3:
				text_3.setTextColor(Color.parseColor("#2F9CD5"));
				text_2.setTextColor(Color.parseColor("#2C2C2C"));
				text_1.setTextColor(Color.parseColor("#2C2C2C"));
				
				view3.setBackgroundResource(R.color.sylan);
				view2.setBackgroundResource(R.color.white);
				view1.setBackgroundResource(R.color.white);
				
				type="102";
				infolist.clear();
				if (myadapter != null) myadapter.notifyDataSetChanged();
				pageindex=1;
				goToGetMylistTask();
				break;

			default:
				break;
			}
		}
	};
	
	private void initview() {
		setName("商家预定");
		setBack(null);
		listview=(PullToRefreshListView) findViewById(R.id.listView);
		showListView = listview.getRefreshableView();
		// BOTH allows pulls from either end: a pull from the start reloads page 1, and a pull from
		// the end asks for the next page.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				if (type_location == PullToRefreshBase.Mode.PULL_FROM_START) {// 下拉刷新
					// Going back to page 1 makes onResponse replace the list rather than append to
					// it.
					pageindex=1;
					goToGetMylistTask();
				} else if (type_location == PullToRefreshBase.Mode.PULL_FROM_END) {// 上拉刷新
					// Until a first page is shown, the pull asks for the first page.
					if (myadapter != null) pageindex=pageindex+1;
					// Example: with pages 1 and 2 shown, pageindex is 2. A pull up makes it 3 and
					// requests pageindex=3&pagesize=10; if that request fails, onErrorResponse
					// sets it back to 2.
					goToGetMylistTask();
				}
			}
		});
		listview.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {

			@Override
			public void onPullEvent(PullToRefreshBase<ListView> refreshView,
					PullToRefreshBase.State state, PullToRefreshBase.Mode direction) {
				// onRefresh is given no direction, so the direction of the current pull is stored
				// here for it to read.
				type_location = direction;
			}
		});
		
		
		zhenshi=(LinearLayout) findViewById(R.id.lay_1);
		daishenhe=(LinearLayout) findViewById(R.id.lay_2);
		dongjie=(LinearLayout) findViewById(R.id.lay_3);
		text_1=(TextView) findViewById(R.id.text_1);
		text_2=(TextView) findViewById(R.id.text_2);
		text_3=(TextView) findViewById(R.id.text_3);
		view1=findViewById(R.id.view1);
		view2=findViewById(R.id.view2);
		view3=findViewById(R.id.view3);
		
		// All three tabs share one listener, which branches on the clicked view's id.
		zhenshi.setOnClickListener(onClickListener);
		daishenhe.setOnClickListener(onClickListener);
		dongjie.setOnClickListener(onClickListener);
	}
	
	/**
	 * 商家预定列表
	 */
	private void goToGetMylistTask() {
		// The anonymous TypeToken subclass captures the full generic type
		// DataResult<List<MyyuyueListInfo>>, so the reply can be parsed into it.
		@SuppressWarnings("serial")
		Type classtype = new TypeToken<DataResult<List<MyyuyueListInfo>>>() {}.getType();
		final String listtype = type; // the tab this request is for
		// resid and token come from LoginUtil, and type, pageindex and pagesize come from the
		// current fields, all appended without encoding. For example, tab "101" on page 2 ends the
		// URL with "&type=101&pageindex=2&pagesize=10".
		String url = ApiConfig.getURL() + "?mn=" + ApiConfig.GetSellerOrderList
				+ "&vsion=" + ApiConfig.vsion + "&pkey=" + ApiConfig.pkey + "&resid="
				+ LoginUtil.getResid() + "&token=" + LoginUtil.getToken() +
				"&type=" + type + "&pageindex=" + pageindex +
				"&pagesize=" + pagesize;
		VolleyUtil.getObjectApi(url, classtype, true,
				new ResponseListener<DataResult<List<MyyuyueListInfo>>>() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Both callbacks stop the refresh indicator first, whether or not the
						// reply is then used.
						listview.onRefreshComplete();
						if (pageindex > 1) pageindex--; // the failed page is asked for again on the next pull
						// When the device is offline a fixed string is shown. Otherwise the
						// message is built from the HTTP status and the error text: status 500
						// with text "timeout" gives "500错误！ 原因：timeout", and if neither is present
						// the message is "加载错误！".
						if (!NetworkUtils.isNetworkAvailable()) {
							ToastUtils.show(getString(R.string.hint_NoNetwork));
						} else {
							String msg = "";
							if (error != null && error.networkResponse != null)
								msg = error.networkResponse.statusCode + "错误！";
							if (error != null && error.getMessage() != null) {
								msg += " 原因：" + error.getMessage().toString().trim();
							}
							if (msg.equals(""))
								msg = "加载错误！";
							ToastUtils.show(msg);
						}
					}

					@Override
					public void onResponse(
							DataResult<List<MyyuyueListInfo>> response) {
						listview.onRefreshComplete();
						// a reply for a tab that is no longer shown is dropped
						if (response != null && listtype.equals(type)) {
							String status = response.getRescode();
							String msg = response.getMsg();
							// Rescode "00" updates the list, and "01" shows msg and opens
							// Registactivity. Any other code only shows msg.
							if (status.equals("00")) {
								// The page-1 path also serves tab switches and pull-downs: it sets
								// a fresh adapter on the reply's list.
								if(pageindex==1){
									infolist=response.getData();
									myadapter=new MyyuyueAdapter(YuyueActivity.this,infolist);
									showListView.setAdapter(myadapter);
								}else{
									// Items from later pages are appended in reply order. This
									// path uses the adapter made by an earlier page-1 reply.
									for(int i=0;i<response.getData().size();i++){
										infolist.add(response.getData().get(i));
									}
									myadapter.notifyDataSetChanged();
								}
							}  else if (status.equals("01")) {//重新登陆
								ToastUtils.show(msg);
								Intent intent = new Intent();
								intent.setClass(YuyueActivity.this, Registactivity.class);
								startActivity(intent);
							} else {
								ToastUtils.show(msg);
							}
						}
					}
				});
	}
}
