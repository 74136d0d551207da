/*
 * Runs a phone-and-password login screen: a click on dl checks the inputs locally and, if both
 * pass, goToSetTask posts them as a login request. On success it stores the returned token and the
 * phone through LoginUtil. It then stores either the password or an empty string, depending on
 * ischeck, and opens MainActivity. The img_gou click flips ischeck, so the checkbox state at the
 * moment the response arrives decides what is saved. The phone and mm fields are filled by the
 * click handler and read again inside the response callback.
 */
package com.belrimex.hhw.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.belrimex.base.BaseActivity;
import com.belrimex.base.DataResult;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.parking.bean.RegistInfo;
import com.belrimex.parking.volley.net.ResponseListener;
import com.belrimex.parking.volley.net.VolleyUtil;
import com.belrimex.ui.ToastUtils;
import com.belrimex.util.LoginUtil;
import com.belrimex.util.NetworkUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Registactivity extends BaseActivity {
	/**
	 * Overwritten from the edit fields on every dl click, before goToSetTask runs; both the
	 * request body and the success callback read these values.
	 */
	String phone, mm;
	EditText edi_phone, edi_mm;
	TextView text_wj;
	Button dl;
	SharedPreferences remdname;
	ImageView img_gou;
	TextView text;
	/**
	 * Starts true, which matches the dl_goul image and blue text set when it is switched on; each
	 * img_gou click flips it.
	 */
	Boolean ischeck = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		remdname = getSharedPreferences("personinfo", MODE_PRIVATE);
		initview();
		setOnclick();

	}

	private void initview() {
		setName("登录");
		edi_phone = (EditText) findViewById(R.id.edi_phone);
		edi_mm = (EditText) findViewById(R.id.edi_mm);
		text_wj = (TextView) findViewById(R.id.text_wj);
		dl = (Button) findViewById(R.id.btn_dl);
		img_gou = (ImageView) findViewById(R.id.image_gou);
		text = (TextView) findViewById(R.id.text);
	}

	private void setOnclick() {
		dl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				phone = edi_phone.getText().toString().intern();
				mm = edi_mm.getText().toString().intern();
				// An empty phone and a phone that fails isCellphone show the same toast; the
				// password is only checked once the phone passes, so each click shows at most one
				// toast or sends one request.
				if (phone.equals("")) {
					ToastUtils.show("请输入正确的手机号");
				} else if (isCellphone(phone)) {
					if (mm.equals("")) {
						ToastUtils.show("请输入密码");
					} else {
						goToSetTask();
					}
				} else {
					ToastUtils.show("请输入正确的手机号");
				}
			}
		});
		text_wj.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(Registactivity.this, ForgetPawActivity.class);
				startActivity(intent);
			}
		});
		img_gou.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Each tap alternates between two states, switching the image and text colour
				// together, so the visuals always match ischeck.
				if (ischeck) {
					ischeck = false;
					img_gou.setImageResource(R.drawable.dl_gouh);
					text.setTextColor(Color.parseColor("#CDCDCD"));
				} else {
					ischeck = true;
					img_gou.setImageResource(R.drawable.dl_goul);
					text.setTextColor(Color.parseColor("#35BDFA"));
				}
			}
		});

	}

	// 正则表达式判断电话号
	public static boolean isCellphone(String cellphone) {
		// matches() requires the whole string to fit, so exactly 11 digits starting with 1 pass:
		// "13812345678" matches, while "1381234567" (10 digits) or "+8613812345678" do not.
		Pattern pattern = Pattern.compile("1[0-9]{10}");
		Matcher matcher = pattern.matcher(cellphone);
		return matcher.matches();

	}

	// 登录请求

	private void goToSetTask() {
		// The anonymous TypeToken subclass keeps the full generic type DataResult<RegistInfo>,
		// which a plain class literal would lose, so the response can be parsed into it.
		Type classtype = new TypeToken<DataResult<RegistInfo>>() {}.getType();
		Map<String, String> param = new HashMap<String, String>();
		param.put("mn", ApiConfig.SellerLogin);
		param.put("vsion", ApiConfig.vsion);
		param.put("pkey", ApiConfig.pkey);
		// The token is sent empty because none exists yet; it is only saved after a successful
		// response.
		param.put("token", "");
		param.put("resid", phone);
		param.put("password", mm);
		param.put("pushid",LoginUtil.getPUSHID());
		System.out.println("phone->"+phone);
		String url = ApiConfig.getURL();
		// The dialog stays up until one of the two callbacks below dismisses it.
		getlDialog().show();
		VolleyUtil.postObjectApi(url, param, classtype, new ResponseListener<DataResult<RegistInfo>>() {
					@Override
					public void onErrorResponse(VolleyError error) {
						getlDialog().dismiss();
						if (!NetworkUtils.isNetworkAvailable()) {
							ToastUtils.show(getString(R.string.hint_NoNetwork));
							return;
						} else {
							// The message is built from whatever the error carries: a 500 status
							// with message "timeout" gives "500错误！ 原因：timeout", a message alone
							// gives " 原因：…", and neither falls back to the generic text.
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
						return;

					}

					@Override
					public void onResponse(DataResult<RegistInfo> response) {
						getlDialog().dismiss();
						if (response != null) {
							String status = response.getRescode();
							String msg = response.getMsg();
							// "00" is the only code treated as success; any other code just shows
							// the server's msg.
							if (status.equals("00")) {
								String token = response.getData().getToken();
								LoginUtil.saveToken(token);
								LoginUtil.saveResid(phone);
								// ischeck is read at response time, not at click time, so toggling
								// during the request changes what gets stored.
								if (ischeck) {
								LoginUtil.savePaw(mm);
								}else {
									LoginUtil.savePaw("");
								}
								Intent intent = new Intent();
								intent.setClass(Registactivity.this, MainActivity.class);
								startActivity(intent);
								// finish removes the login screen, so Back from MainActivity does
								// not return to it.
								finish();
							} else {
								ToastUtils.show(msg);
							}
						}
						return;
					}
				});

	}

}
