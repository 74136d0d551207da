/*
 * Loads a seller's photos from the server and shows them in a grid; tapping a photo opens
 * BigTuactivity with that photo's path. The seller id and the screen title come from the launching
 * Intent, and onCreate sends the request once. A successful reply stores the list in photos and
 * binds it to the grid, so grid taps can only happen after photos is set.
 */
package com.belrimex.hhw.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.volley.VolleyError;
import com.belrimex.adapter.TuGrivdviewadapter;
import com.belrimex.base.BaseActivity;
import com.belrimex.base.DataResult;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.parking.bean.ChangguanPhotoinfo;
import com.belrimex.parking.volley.net.ResponseListener;
import com.belrimex.parking.volley.net.VolleyUtil;
import com.belrimex.ui.ToastUtils;
import com.belrimex.util.NetworkUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ChangguanTuActivity extends BaseActivity {
	GridView gridview;
	String sellerid;
	TuGrivdviewadapter tuadapter;
	List<ChangguanPhotoinfo> photos;
	String tital;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_changguan_tu);
		// Both extras come from the caller; FragmentMyNewsInfo, for example, passes the seller id
		// and the title shown here.
		sellerid=getIntent().getStringExtra("sellerid");
		tital=getIntent().getStringExtra("tital");
		setName(tital);
		setBack(null);
		gridview=(GridView)findViewById(R.id.gridview);
		goToGetAllImagesTask();
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				  Intent intent=new Intent();
				  // position indexes the same list the adapter was built from, so it picks the
				  // tapped photo; only the stored path is passed, without the url_ban prefix.
				  intent.putExtra("url",photos.get(position).getSeller_photo());
				  intent.setClass(ChangguanTuActivity.this,BigTuactivity.class);
				 startActivity(intent);
			}
		});
	}
	private void goToGetAllImagesTask() {
		Type classtype = new TypeToken<DataResult<List<ChangguanPhotoinfo>>>() {
		}.getType();
		// The query string carries the photo method name, the API version, the key and the seller
		// id from the Intent.
		String url = ApiConfig.getURL() + "?" + "mn="
				+ ApiConfig.GetSellerPhotos + "&vsion=" + ApiConfig.vsion
				+ "&pkey=" + ApiConfig.pkey + "&sellerid=" +sellerid;
		System.out.println("url--2---->" + url);
		VolleyUtil.getObjectApi(url, classtype, true,
				new ResponseListener<DataResult<List<ChangguanPhotoinfo>>>() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// The offline check comes first, so a missing connection shows the
						// no-network hint rather than a server error text.
						if (!NetworkUtils.isNetworkAvailable()) {
							ToastUtils
									.show(getString(R.string.hint_NoNetwork));
						} else {

							String message = "";
							if (error != null
									&& error.networkResponse != null)
								message = error.networkResponse.statusCode
										+ "错误！";
							// A message from the error object follows the status-code text. For
							// example, a 500 error with message "x" shows "500错误！ 原因：x".
							if (error != null && error.getMessage() != null)
								message += " 原因：" + error.getMessage().toString().trim();
							// With neither a status code nor a message, a generic load-error text
							// is shown so the toast is never empty.
							if(message.equals(""))
								message = "加载错误！";
							ToastUtils.show(message);
						}
					}

					@Override
					public void onResponse(DataResult<List<ChangguanPhotoinfo>> result) {
						if (result != null) {
							String rescode = result.getRescode();
							String msg = result.getMsg();
							// Code "00" binds the photos, "01" shows the message and opens
							// Registactivity, and any other code only shows the message; a null
							// result is ignored.
							if (rescode.equals("00")) {
								photos=result.getData();
								tuadapter=new TuGrivdviewadapter(ChangguanTuActivity.this, result.getData());
								gridview.setAdapter(tuadapter);
								
							} 
							else if(rescode.equals("01")){
								ToastUtils.show(msg);
								Intent intent=new Intent();
								intent.setClass(ChangguanTuActivity.this,Registactivity.class);
								startActivity(intent);
							}else {
								ToastUtils.show(msg);
							}
						}

					}
				});
	}
}
