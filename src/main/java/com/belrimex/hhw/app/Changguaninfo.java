/*
 * Shows either a seller's project categories or its services, chosen by the "tital" extra from the
 * launching Intent. Projects appear in gridview_xm and services in gridview, and the other grid is
 * hidden. initview picks the visible grid and starts one of two requests; on success each request
 * builds an adapter and binds it to that grid. Any other title shows gridview and sends no
 * request, so the grid stays empty.
 */
package com.belrimex.hhw.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.android.volley.VolleyError;
import com.belrimex.adapter.ChangguanGridviewadapter;
import com.belrimex.adapter.ServiceChangguanGridviewadapter;
import com.belrimex.adapter.TuGrivdviewadapter;
import com.belrimex.base.BaseActivity;
import com.belrimex.base.DataResult;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.parking.bean.ChangguanSellerCatesinfo;
import com.belrimex.parking.bean.SellerServicesInfo;
import com.belrimex.parking.volley.net.ResponseListener;
import com.belrimex.parking.volley.net.VolleyUtil;
import com.belrimex.ui.ToastUtils;
import com.belrimex.util.NetworkUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Changguaninfo extends BaseActivity {
	String tital, sellerid;
	GridView gridview, gridview_xm;
	ChangguanGridviewadapter gridviewadapter;
	TuGrivdviewadapter tuadapter;
	ServiceChangguanGridviewadapter serviceadapter;
	/**
	 * Services parsed from the server string; the services reply appends to it, and onCreate sends
	 * that request at most once per activity.
	 */
	List<String> list = new ArrayList<>();
	/**
	 * Set by initview to 3 for projects and 4 for services.
	 */
	int type=3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cgfu);
		tital = getIntent().getStringExtra("tital");
		sellerid = getIntent().getStringExtra("sellerid");
		initview();
	}

	private void initview() {
		setName(tital);
		setBack(null);
		gridview = (GridView) findViewById(R.id.gridview);
		gridview_xm = (GridView) findViewById(R.id.gridview_xm);
		// Titles must match exactly what the caller puts in the extra; FragmentMyNewsInfo passes
		// "场馆项目" for projects and "场馆服务" for services.
		if(tital.equals("场馆项目")){
			gridview_xm.setVisibility(View.VISIBLE);
			gridview.setVisibility(View.GONE);
		}else{
			gridview.setVisibility(View.VISIBLE);
			gridview_xm.setVisibility(View.GONE);
		}
		// Only the projects and services titles start a request; "场馆环境" and any other value send
		// nothing.
		if (!tital.equals("场馆环境")) {
			if (tital.equals("场馆项目")) {
				type=3;
				goToGetSellerCatesTask();
			} else if (tital.equals("场馆服务")) {
				type=4;
				goToGetSellerServicesTask();
			}
		}
	}
	private void goToGetSellerCatesTask() {
		Type classtype = new TypeToken<DataResult<List<ChangguanSellerCatesinfo>>>() {
		}.getType();
		// The query string carries the categories method name, the API version, the key and the
		// seller id from the Intent.
		String url = ApiConfig.getURL() + "?" + "mn=" + ApiConfig.GetSellerCates
				+ "&vsion=" + ApiConfig.vsion + "&pkey=" + ApiConfig.pkey + "&sellerid=" + sellerid;
		System.out.println("url--2---->" + url);
		VolleyUtil.getObjectApi(url, classtype, true,
				new ResponseListener<DataResult<List<ChangguanSellerCatesinfo>>>() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// No connection shows the no-network hint; otherwise the status code and
						// the error message are combined into the toast, falling back to a generic
						// text when both are missing.
						if (!NetworkUtils.isNetworkAvailable()) {
							ToastUtils
									.show(getString(R.string.hint_NoNetwork));
						} else {

							String message = "";
							if (error != null && error.networkResponse != null)
								message = error.networkResponse.statusCode
										+ "错误！";
							// A message from the error object follows the status-code text when
							// both exist.
							if (error != null && error.getMessage() != null)
								message += " 原因："
										+ error.getMessage().toString().trim();
							if (message.equals(""))
								message = "加载错误！";
							ToastUtils.show(message);
						}
					}

					@Override
					public void onResponse(
							DataResult<List<ChangguanSellerCatesinfo>> result) {
						if (result != null) {
							String rescode = result.getRescode();
							String msg = result.getMsg();
							// On "00" the categories go to gridview_xm, which initview made
							// visible for this title; "01" shows the message and opens
							// Registactivity.
							if (rescode.equals("00")) {
								gridviewadapter = new ChangguanGridviewadapter(
										Changguaninfo.this, result.getData());
								gridview_xm.setAdapter(gridviewadapter);

							} else if (rescode.equals("01")) {
								ToastUtils.show(msg);
								Intent intent = new Intent();
								intent.setClass(Changguaninfo.this,
										Registactivity.class);
								startActivity(intent);
							} else {
								ToastUtils.show(msg);
							}
						}

					}
				});
	}
	private void goToGetSellerServicesTask() {
		// The services reply carries one object holding a single service string rather than a
		// list, hence a different TypeToken from the categories request.
		Type classtype = new TypeToken<DataResult<SellerServicesInfo>>() {
		}.getType();
		String url = ApiConfig.getURL() + "?" + "mn="
				+ ApiConfig.GetSellerServices + "&vsion=" + ApiConfig.vsion
				+ "&pkey=" + ApiConfig.pkey + "&sellerid=" + sellerid;
		System.out.println("url--2---->" + url);
		VolleyUtil.getObjectApi(url, classtype, true,
				new ResponseListener<DataResult<SellerServicesInfo>>() {

					@Override
					public void onErrorResponse(VolleyError error) {
						if (!NetworkUtils.isNetworkAvailable()) {
							ToastUtils
									.show(getString(R.string.hint_NoNetwork));
						} else {

							String message = "";
							if (error != null && error.networkResponse != null)
								message = error.networkResponse.statusCode
										+ "错误！";
							if (error != null && error.getMessage() != null)
								message += " 原因："
										+ error.getMessage().toString().trim();
							if (message.equals(""))
								message = "加载错误！";
							ToastUtils.show(message);
						}
					}

					@Override
					public void onResponse(DataResult<SellerServicesInfo> result) {
						if (result != null) {
							String rescode = result.getRescode();
							String msg = result.getMsg();
							if (rescode.equals("00")) {
								// A success reply without data leaves gridview without an adapter,
								// so it stays empty.
								if(!(result.getData()==null)){
									// One piece per character; more than 3 pieces means the string
									// is treated as a comma list, and a shorter one is one service.
									String[] length = result.getData().getSeller_service()
											.split("");
									// For example, "wifi,parking" has 12 pieces and becomes two
									// entries, while "ab" has 2 and is added whole.
									if (length.length > 3) {
										String[] Service = result
												.getData().getSeller_service()
												.split(",");
										for (int j = 0; j < Service.length; j++) {
											list.add(Service[j]);
										}
									} else {
										list.add(result.getData().getSeller_service());
									}
									// The adapter wraps the list field, which holds every entry
									// added by this reply.
									serviceadapter=new ServiceChangguanGridviewadapter(Changguaninfo.this, list);
									gridview.setAdapter(serviceadapter);
								}
								
							} else {
								// Unlike the categories request, every code other than "00",
								// including "01", only shows the message.
								ToastUtils.show(msg);
							}
						}

					}
				});
	}
	
}
