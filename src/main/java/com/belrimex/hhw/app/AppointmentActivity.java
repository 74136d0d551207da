package com.belrimex.hhw.app;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.android.volley.VolleyError;
import com.belrimex.adapter.AppromentDatadapter;
import com.belrimex.base.BaseActivity;
import com.belrimex.base.DataResult;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.parking.bean.AppointmentDetialInfo;
import com.belrimex.parking.volley.net.ResponseListener;
import com.belrimex.parking.volley.net.VolleyUtil;
import com.belrimex.ui.ToastUtils;
import com.belrimex.util.LoginUtil;
import com.belrimex.util.NetworkUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 场地本周课程，点击课程预定
 */
public class AppointmentActivity extends BaseActivity {
	GridView gridview;
	String spaceid, cateid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_appointment);
		spaceid = getIntent().getStringExtra("spaceid");
		cateid = getIntent().getStringExtra("cateid");
		setName(getIntent().getStringExtra("cate_name") + " " + getIntent().getStringExtra("space_name"));
		setBack(null);
		gridview = (GridView) findViewById(R.id.gridview);
		goToGetMylistTask();
	}

	/**
	 * 获取场地本周课程
	 */
	private void goToGetMylistTask() {
		Type classtype = new TypeToken<DataResult<List<AppointmentDetialInfo>>>() {}.getType();
		String url = ApiConfig.getURL() + "?" + "mn=" + ApiConfig.GetSellerSpaceDateBySpaceId + "&vsion=" + ApiConfig.vsion
				+ "&pkey=" + ApiConfig.pkey + "&resid=" + LoginUtil.getResid() + "&token=" + LoginUtil.getToken()
				+ "&spaceid=" + spaceid + "&cateid=" + cateid;
		getlDialog().show();
		VolleyUtil.getObjectApi(url, classtype, true, new ResponseListener<DataResult<List<AppointmentDetialInfo>>>() {
			@Override
			public void onErrorResponse(VolleyError error) {
				getlDialog().dismiss();
				if (!NetworkUtils.isNetworkAvailable()) {
					ToastUtils.show(getString(R.string.hint_NoNetwork));
					return;
				}
				String msg = "";
				if (error != null && error.networkResponse != null)
					msg = error.networkResponse.statusCode + "错误！";
				if (error != null && error.getMessage() != null)
					msg = " 原因：" + error.getMessage().toString().trim();
				if (msg.equals(""))
					msg = "加载错误！";
				ToastUtils.show(msg);
			}

			@Override
			public void onResponse(DataResult<List<AppointmentDetialInfo>> response) {
				getlDialog().dismiss();
				if (response != null) {
					String status = response.getRescode();
					String msg = response.getMsg();
					if (status.equals("00")) {
						gridview.setAdapter(new AppromentDatadapter(AppointmentActivity.this, response.getData()));
					} else if (status.equals("01")) {
						ToastUtils.show(msg);
						Intent intent = new Intent();
						intent.setClass(AppointmentActivity.this, Registactivity.class);
						startActivity(intent);
					} else {
						ToastUtils.show(msg);
					}
				}
			}
		});
	}
}
