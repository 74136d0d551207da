/*
 * Lets the user type feedback and submit it from the title-bar button. The tap copies the text
 * into recommend and calls goToSetTask, which sends it with the API and session parameters under a
 * loading dialog. Success closes the screen. Code "01" shows the message and opens Registactivity,
 * while any other code or a failed request only shows a toast.
 */
package com.belrimex.hhw.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.belrimex.base.BaseActivity;
import com.belrimex.base.DataResult;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.parking.volley.net.ResponseListener;
import com.belrimex.parking.volley.net.VolleyUtil;
import com.belrimex.ui.ToastUtils;
import com.belrimex.util.LoginUtil;
import com.belrimex.util.NetworkUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 意见反馈
 * 
 */
public class Recommendactivity extends BaseActivity {
	Button titlebar_right;
	EditText edi_text;
	/**
	 * Text captured at tap time and sent as feedbackcontent; it starts empty.
	 */
	String recommend="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend);
		initview();

	}

	private void initview() {
		setName("问题反馈");
		setBack(null);
		titlebar_right = (Button) findViewById(R.id.titlebar_right);
		// The shared title-bar button is made visible here and relabelled as the submit action.
		titlebar_right.setVisibility(View.VISIBLE);
		titlebar_right.setText("提交");
		edi_text = (EditText) findViewById(R.id.edit_com);
		titlebar_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				recommend=edi_text.getText().toString().intern();
				goToSetTask();
			}
		});

	}
	private void goToSetTask() {

		// The result is read only for rescode and msg, so the raw DataResult type is used with no
		// data type argument.
		Type classtype = new TypeToken<DataResult>() {
		}.getType();
		// Parameters go in a map passed to postObjectApi and the URL is only the base address,
		// unlike the list screens, which put them in a query string.
		Map<String, String> param = new HashMap<String, String>();

		param.put("mn", ApiConfig.SellerFeedbackAdd);
		param.put("vsion", ApiConfig.vsion);
		param.put("pkey", ApiConfig.pkey);
		param.put("token", LoginUtil.getToken());
		param.put("resid", LoginUtil.getResid());	
		param.put("feedbackcontent", recommend);
	
		String url =ApiConfig.getURL();
		getlDialog().show();
		VolleyUtil.postObjectApi(url, param, classtype,
				new ResponseListener<DataResult>() {

					@Override
					public void onErrorResponse(VolleyError error) {

						getlDialog().dismiss();
						if (!NetworkUtils.isNetworkAvailable()) {

							ToastUtils.show(getString(R.string.hint_NoNetwork));
						} else {
							String msg = "";
							if (error != null && error.networkResponse != null) {
								msg = error.networkResponse.statusCode + "错误！";
							}
							if (error != null && error.getMessage() != null) {
								// A message on the error follows the status-code text; an empty
								// result falls back to a generic load error.
								msg += " 原因：" + error.getMessage().toString().trim();
							}
							if (msg.equals("")) {
								msg = "加载错误！";
							}

							ToastUtils.show(msg);
						}
					}

					@Override
					public void onResponse(DataResult result) {

						getlDialog().dismiss();
						if (result != null) {
							String status = result.getRescode();
							String msg = result.getMsg();
							if (status.equals("00")) {
								// "00" closes the screen without a toast; the loading dialog was
								// already dismissed above.
								Recommendactivity.this.finish();
								
							} else if (status.equals("01")) {
								ToastUtils.show(msg);
								Intent intent = new Intent();
								intent.setClass(Recommendactivity.this,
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
