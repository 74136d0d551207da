/*
 * Shows a paged list of system messages in a list that can be pulled from either end. A pull-event
 * listener stores the pull direction in type_location, and the refresh listener reads it. A pull
 * from the start reloads page 1, and a pull from the end asks for the next page. goToGetMylistTask
 * requests the current pageindex. Page 1 replaces infolist and builds a new adapter sized by the
 * screen width, later pages are appended, and a failed request steps pageindex back.
 */
package com.belrimex.hhw.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ListView;

import com.android.volley.VolleyError;
import com.belrimex.adapter.Newscenteradapter;
import com.belrimex.base.BaseActivity;
import com.belrimex.base.DataResult;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.parking.bean.NewsCenterInfo;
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

public class NewsCenteractivity extends BaseActivity {
	PullToRefreshListView listview;
	Newscenteradapter newadapter;
	/**
	 * The 1-based page sent with each request; reset by a pull from the start and raised by a pull
	 * from the end.
	 */
	int pageindex = 1;
	int pagesize = 10;
    ListView newslist;
	List<NewsCenterInfo> infolist = new ArrayList<NewsCenterInfo>();
	/**
	 * Always "0" here; it is only sent as the type query parameter.
	 */
	String type = "0";
	/**
	 * Direction of the latest pull, set by onPullEvent; null until the first pull event.
	 */
	PullToRefreshBase.Mode type_location;
	/**
	 * Screen width in pixels, read once in onCreate and passed to every adapter built.
	 */
	float width;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newscenter);
        // The display width is read before initview so it is ready when the first page creates the
        // adapter.
        DisplayMetrics metric = new DisplayMetrics();    
		
		
		getWindowManager().getDefaultDisplay().getMetrics(metric); ;  
		width=metric.widthPixels;  
		initview();
        goToGetMylistTask();
    }
    
    private void initview()
    {
    	setName("消息中心");
		setBack(null);
		listview=(PullToRefreshListView) findViewById(R.id.list_news);
		newslist=listview.getRefreshableView();
		newslist.setDivider(null);
		// Mode.BOTH enables pulls from both ends, so onRefresh must tell the direction apart.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview
		.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// The branch depends on the direction saved by the pull-event listener. If neither
				// direction matches, as when type_location is still null, no request is sent.
				if (type_location == PullToRefreshBase.Mode.PULL_FROM_START) {
					pageindex = 1;
					goToGetMylistTask();
				} else if (type_location == PullToRefreshBase.Mode.PULL_FROM_END) {

					// Until a first page is shown, the pull asks for the first page.
					if (newadapter != null) pageindex += 1;
					goToGetMylistTask();
				}

			}
		});
		// Records every pull event's direction, because onRefresh gets no direction itself and
		// needs it to choose between reset and next page.
		listview.setOnPullEventListener(new PullToRefreshBase.OnPullEventListener<ListView>() {

			@Override
			public void onPullEvent(
					PullToRefreshBase<ListView> refreshView,
					com.handmark.pulltorefresh.library.PullToRefreshBase.State state,
					PullToRefreshBase.Mode direction) {
				type_location = direction;
			}
		});
    }
    private void goToGetMylistTask() {
		Type classtype = new TypeToken<DataResult<List<NewsCenterInfo>>>() {
		}.getType();
		String url = ApiConfig.getURL() + "?" + "mn="
				+ ApiConfig.GetSysMessageList + "&vsion=" + ApiConfig.vsion
				+ "&pkey=" + ApiConfig.pkey + "&resid=" + LoginUtil.getResid()
				+ "&token=" + LoginUtil.getToken() + "&type=" + type
				+ "&pageindex=" + pageindex + "&pagesize=" + pagesize;
		System.out.println("url--2---->" + url);
		// No loading dialog is shown; onRefreshComplete in both callbacks ends the pull indicator.
		VolleyUtil.getObjectApi(url, classtype, true,
				new ResponseListener<DataResult<List<NewsCenterInfo>>>() {

					@Override
					public void onErrorResponse(VolleyError error) {
						
						
						listview.onRefreshComplete();
						if (pageindex > 1) pageindex--; // the failed page is asked for again on the next pull
						if (!NetworkUtils.isNetworkAvailable()) {
							ToastUtils.show(getString(R.string.hint_NoNetwork));
						} else {
							String msg = "";
							if (error != null && error.networkResponse != null) {
								msg = error.networkResponse.statusCode + "错误！";
							}
							if (error != null && error.getMessage() != null) {
								msg += " 原因：" + error.getMessage().toString().trim();
							}
							if (msg.equals("")) {
								msg = "加载错误！";
							}
							ToastUtils.show(msg);
						}
					}

					@Override
					public void onResponse(
							DataResult<List<NewsCenterInfo>> dataResult) {
						
						listview.onRefreshComplete();
						if (dataResult != null) {
							String status = dataResult.getRescode();
							String msg = dataResult.getMsg();
							if (status.equals("00")) {

								
								// Page 1 replaces infolist with the returned list and a new
								// adapter built over it and width. For example, a pull from the
								// start after three loaded pages leaves only the returned page-1
								// rows.
								if (pageindex == 1) {
									infolist = dataResult.getData();
									
									newadapter = new Newscenteradapter(
											NewsCenteractivity.this, infolist,width);
									newslist.setAdapter(newadapter);
								} else {
									// Later pages are appended to the list the adapter already
									// holds, and the adapter is told.
									for (int i = 0; i < dataResult.getData()
											.size(); i++) {
										infolist.add(dataResult.getData()
												.get(i));
									}
									newadapter.notifyDataSetChanged();
								}
							} else if (status.equals("01")) {
								// "01" shows the server message and opens Registactivity; other
								// codes only show the message, and a null result changes nothing.
								ToastUtils.show(msg);
								Intent intent = new Intent();
								intent.setClass(NewsCenteractivity.this,
										Registactivity.class);
								startActivity(intent);
							} else {
								ToastUtils.show(msg);
							}
						}
					}
				});
	}
}
