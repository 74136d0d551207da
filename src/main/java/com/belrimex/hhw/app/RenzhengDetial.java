/*
 * Loads one member's details, identified by the user_id extra of the launching Intent, and shows
 * the photo, name, phone and number. It also sends a check decision for that member. onCreate
 * reads userid, wires the views and fires the GET in goToGetMylistTask. Each of the two buttons
 * sets checktype to its own code ("100" for btn_ty, "101" for btn_jj) and then calls
 * goToRnzhenTask, which POSTs that code. Both requests take resid and token from LoginUtil. A "00"
 * reply to the POST closes the screen, and "01" shows the message and opens Registactivity.
 */
package com.belrimex.hhw.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.belrimex.base.BaseActivity;
import com.belrimex.base.DataResult;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.parking.bean.MyMemberistInfo;
import com.belrimex.parking.volley.net.ResponseListener;
import com.belrimex.parking.volley.net.VolleyUtil;
import com.belrimex.ui.RoundImageView;
import com.belrimex.ui.ToastUtils;
import com.belrimex.util.LoginUtil;
import com.belrimex.util.NetworkUtils;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class RenzhengDetial extends BaseActivity {
	Button btn_ty, btn_jj;
	/**
	 * Replaced in onCreate by the user_id extra before either request is made; both requests send
	 * it as userid.
	 */
	String userid = "";
	/**
	 * Set by a button click immediately before goToRnzhenTask, so each POST carries the code of
	 * the button just pressed.
	 */
	String checktype = "";
	RoundImageView image_tou;
	public DisplayImageOptions options;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	TextView text_name, text_phone, text_hyh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_renzhenginfo);
		// Read before goToGetMylistTask runs, because the GET query embeds userid.
		userid = getIntent().getStringExtra("user_id");
		initview();
		goToGetMylistTask();
	}

	private void setInfo(MyMemberistInfo myMemberistInfo) {
		// The photo field is appended to ApiConfig.url_ban to form the full image address; name,
		// phone and number go straight into the text views.
		imageLoader.displayImage(ApiConfig.url_ban + myMemberistInfo.getUser_photo(), image_tou, options);
		text_name.setText(myMemberistInfo.getVip_truename());
		text_phone.setText(myMemberistInfo.getVip_phone());
		text_hyh.setText(myMemberistInfo.getVip_number());
	}

	private void initview() {
		setName("会员审核认证");
		setBack(null);
		image_tou = (RoundImageView) findViewById(R.id.image_tou);
		text_name = (TextView) findViewById(R.id.text_name);
		text_phone = (TextView) findViewById(R.id.text_phone);
		text_hyh = (TextView) findViewById(R.id.text_hyh);

		btn_ty = (Button) findViewById(R.id.btn_tg);
		btn_jj = (Button) findViewById(R.id.btn_jj);
		btn_ty.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				checktype = "100";
				goToRnzhenTask();
			}
		});
		btn_jj.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				checktype = "101";
				goToRnzhenTask();
			}
		});

	}

	private void goToGetMylistTask() {// 获取会员详情
		Type classtype = new TypeToken<DataResult<MyMemberistInfo>>() {}.getType();
		// The GET query is assembled by plain concatenation with no URL encoding, giving a query
		// of the form ...?mn=…&vsion=…&pkey=…&resid=…&token=…&userid=….
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append(ApiConfig.getURL());
		urlBuilder.append("?");
		urlBuilder.append("mn=");
		urlBuilder.append(ApiConfig.GetSellerVipDetails);
		urlBuilder.append("&vsion=");
		urlBuilder.append(ApiConfig.vsion);
		urlBuilder.append("&pkey=");
		urlBuilder.append(ApiConfig.pkey);
		urlBuilder.append("&resid=");
		urlBuilder.append(LoginUtil.getResid());
		urlBuilder.append("&token=");
		urlBuilder.append(LoginUtil.getToken());
		urlBuilder.append("&userid=");
		urlBuilder.append(userid);
		String url = String.valueOf(urlBuilder);
		System.out.println("url--2---->" + url);
		VolleyUtil.getObjectApi(url, classtype, true, new ResponseListener<DataResult<MyMemberistInfo>>() {

			@Override
			public void onErrorResponse(VolleyError error) {
				if (!NetworkUtils.isNetworkAvailable()) {
					ToastUtils.show(getString(R.string.hint_NoNetwork));
					return;
				} else {
					// Same message composition as the login screen: status code, then " 原因：" plus
					// the trimmed error message, or the generic text when neither is present.
					String msg = "";
					if (error != null) {
						if (error.networkResponse != null) {
							msg = error.networkResponse.statusCode + "错误！";
						}
					}
					if (error != null) {
						if (error.getMessage() != null) {
							msg += " 原因：" + error.getMessage().toString().trim();
						}
					}
					if (msg.equals("")) {
						msg = "加载错误！";
					}
					ToastUtils.show(msg);
				}
			}

			@Override
			public void onResponse(DataResult<MyMemberistInfo> response) {
				if (response != null) {
					String status = response.getRescode();
					String msg = response.getMsg();
					// Views are filled only when the code is "00" and data is present; a "00"
					// reply without data leaves the screen blank and silent.
					if (status.equals("00")) {
						if (response.getData() != null) {
							setInfo(response.getData());
						}
					} else {
						ToastUtils.show(msg);
					}
				}
			}

		});
	}

	// 认证审核接口

	private void goToRnzhenTask() {
		// Raw DataResult is enough here because only the rescode and msg of the reply are read.
		Type classtype = new TypeToken<DataResult>() {}.getType();
		Map<String, String> param = new HashMap<String, String>();
		param.put("mn", ApiConfig.SellerAuditUserVip);
		param.put("vsion", ApiConfig.vsion);
		param.put("pkey", ApiConfig.pkey);
		param.put("resid", LoginUtil.getResid());
		param.put("token", LoginUtil.getToken());
		param.put("userid", userid);
		param.put("checktype", checktype);
		String url = ApiConfig.getURL();
		System.out.println("url--2---->" + url);
		VolleyUtil.postObjectApi(url, param, classtype, new ResponseListener<DataResult>() {
			@Override
			public void onErrorResponse(VolleyError error) {
				getlDialog().dismiss();
				if (!NetworkUtils.isNetworkAvailable()) {
					ToastUtils.show(getString(R.string.hint_NoNetwork));
					return;
				} else {
					String msg = "";
					if (error != null) {
						if (error.networkResponse != null) {
							msg = error.networkResponse.statusCode + "错误！";
						}
					}
					if (error != null) {
						if (error.getMessage() != null) {
							msg += " 原因：" + error.getMessage().toString().trim();
						}
					}
					if (msg.equals("")) {
						msg = "加载错误！";
					}
					ToastUtils.show(msg);
				}
			}

			@Override
			public void onResponse(DataResult response) {
				getlDialog().dismiss();
				if (response != null) {
					String status = response.getRescode();
					String msg = response.getMsg();
					// "00" closes this screen and returns to whichever one opened it.
					if (status.equals("00")) {
						finish();
					} else if (status.equals("01")) {
						ToastUtils.show(msg);
						Intent intent = new Intent();
						intent.setClass(RenzhengDetial.this, Registactivity.class);
						startActivity(intent);
					} else {
						ToastUtils.show(msg);
					}
				}
			}
		});

	}

}
