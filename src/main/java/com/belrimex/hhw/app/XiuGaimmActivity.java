/*
 * Changes the account password. Clicking the button reads the old, new and confirm fields and
 * checks them in order. If all checks pass, it posts the old and new passwords with the stored
 * resid. On success it stores the new password locally and closes the screen. On failure it shows
 * the server message or an error toast and stays open.
 */
package com.belrimex.hhw.app;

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

public class XiuGaimmActivity extends BaseActivity {
	
	/**
	 * Old password, new password and confirmation, matching the oldpassword and newpassword
	 * request fields.
	 */
	EditText edi_mm,edi_xmm,edi_qrmm;
	Button dl;
	/**
	 * Filled on each click. The request and the success handler read them from these fields
	 * instead of taking parameters.
	 */
	String j_mm,x_mm,q_mm;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_xgmm);
		
		initview();
		
	}

	private void initview() {
		setName("\u4fee\u6539\u5bc6\u7801");
		setBack(null);
		
		edi_mm = (EditText) findViewById(R.id.edi_mm);
		edi_xmm = (EditText) findViewById(R.id.edi_xmm);
		edi_qrmm = (EditText) findViewById(R.id.edi_qrmm);
		dl = (Button) findViewById(R.id.btn_dl);
		
		dl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The first failing check shows its toast and stops: old password empty, new
				// password empty, confirmation empty, then a mismatch. For example, "abc" against
				// "abd" stops at the mismatch. Values are not trimmed, so a single space counts as
				// entered.
				j_mm = edi_mm.getText().toString();
				x_mm = edi_xmm.getText().toString();
				q_mm = edi_qrmm.getText().toString();
				
				if(j_mm.equals("")){
					ToastUtils.show("\u8bf7\u8f93\u5165\u65e7\u5bc6\u7801");
					return;
				}
				if(x_mm.equals("")){
					ToastUtils.show("\u8bf7\u8f93\u5165\u65b0\u5bc6\u7801");
					return;
				}
				if(q_mm.equals("")){
					ToastUtils.show("\u8bf7\u786e\u8ba4\u5bc6\u7801");
					return;
				}
				if(!x_mm.equals(q_mm)){
					ToastUtils.show("\u4fe9\u6b21\u5bc6\u7801\u4e0d\u4e00\u81f4");
					return;
				}
				goToGetNewPowTask();
			}
		});
	}
	
	/**-------------------修改密码------------------*/
	private void goToGetNewPowTask() {
		// The raw DataResult type is used because only the result code and message are read.
		Type classtype = new TypeToken<DataResult>(){}.getType();
		
		Map<String, String> param = new HashMap<String, String>();
		param.put("mn", ApiConfig.SellerModifyPwd);
		param.put("vsion", ApiConfig.vsion);
		param.put("pkey", ApiConfig.pkey);
		
		param.put("oldpassword", j_mm);
		param.put("resid", LoginUtil.getResid());
		param.put("newpassword", x_mm);
		String url = ApiConfig.getURL();
		
		// The loading dialog is shown before the request, and both callbacks dismiss it first.
		getlDialog().show();
		VolleyUtil.postObjectApi(url, param, classtype, new ResponseListener<DataResult>() {

			@Override
			public void onErrorResponse(VolleyError error) {
				getlDialog().dismiss();
				// Builds the same network, status-code or fallback toast as the other screens. The
				// screen stays open so the user can retry.
				if (!NetworkUtils.isNetworkAvailable()) {
					ToastUtils.show(getString(R.string.hint_NoNetwork));
				} else {
					String msg = "";
					if (error != null && error.networkResponse != null) {
						msg = error.networkResponse.statusCode + "\u9519\u8bef\uff01";
					}
					if (error != null && error.getMessage() != null) {
						msg += " \u539f\u56e0\uff1a" + error.getMessage().toString().trim();
					}
					if (msg.equals("")) {
						msg = "\u52a0\u8f7d\u9519\u8bef\uff01";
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
					// On "00" the stored password is replaced, so the automatic login in
					// StartActivity sends the new password. Any other code shows the server
					// message.
					if (status.equals("00")) {
						LoginUtil.savePaw(x_mm);
						finish();
					}else{
						ToastUtils.show(msg);
					}
				}
			}
		});
	}
	
}
