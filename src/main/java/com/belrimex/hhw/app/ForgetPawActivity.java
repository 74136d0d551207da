/*
 * Resets a password by phone number in two steps that share the phone field. Tapping fsyzm checks
 * the number, starts a 60-second countdown and sends a GET request carrying the phone and type.
 * Tapping qr checks all four inputs, POSTs the code, phone and new password, and opens
 * Registactivity when rescode is "00". The countdown runs on a java.util.Timer thread and passes
 * each remaining-seconds value to countdownHandler. That handler updates fsyzm on the main thread
 * and clears sendmessage at zero so another request may be sent.
 */
package com.belrimex.hhw.app;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.belrimex.base.BaseActivity;
import com.belrimex.base.DataResult;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.parking.volley.net.ResponseListener;
import com.belrimex.parking.volley.net.VolleyUtil;
import com.belrimex.ui.ToastUtils;
import com.belrimex.util.NetworkUtils;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ForgetPawActivity extends BaseActivity
{
	
	EditText edi_phone,edi_qrmm,edi_xmm,edi_yzm;
	Button qr;
	TextView fsyzm;
	String phone;
	String xmm;
	String qrmm;
	String yzm;
	SharedPreferences remdname;
	private Timer timer;
	private TimerTask timerTask;
	/**
	 * Written only on the timer thread; the UI gets each value through message.what, not by
	 * reading this field.
	 */
	int count=0;
	/**
	 * Holds 1 while a countdown runs, which blocks a second request; countdownHandler resets it to
	 * 0 when the count reaches zero.
	 */
	int sendmessage=0;
	String type="11";
	String phonecode="";
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wjmm);
		remdname = getSharedPreferences("personinfo", MODE_PRIVATE);
		initview();
	}

	private void initview()
	{
		setName("找回密码");
		edi_phone = (EditText) findViewById(R.id.edi_phone);
		edi_yzm = (EditText) findViewById(R.id.edi_yzm);
		edi_xmm = (EditText) findViewById(R.id.edi_xmm);
		edi_qrmm = (EditText) findViewById(R.id.edi_qrmm);
		qr = (Button) findViewById(R.id.btn_dl);
		fsyzm = (TextView) findViewById(R.id.text_btn);
		qr.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				
				phone=edi_phone.getText().toString().intern();
				yzm=edi_yzm.getText().toString().intern();
				xmm=edi_xmm.getText().toString().intern();
				qrmm=edi_qrmm.getText().toString().intern();
				// An empty phone gets its own prompt; a non-empty one that fails isCellphone gets
				// the other prompt below.
				if(phone.equals(""))
				{
					ToastUtils.show("请输入正确的手机号");
				}
				else if(isCellphone(phone))
				{
					if(yzm.equals(""))
					{
						ToastUtils.show("请输入验证码");
					}else if(xmm.equals("")){
						ToastUtils.show("请输入新密码");
					}else if(qrmm.equals(""))
					{
						ToastUtils.show("请确认密码");
					}else if(!xmm.equals(qrmm)){
						ToastUtils.show("俩次密码不一致");
					}else{
						// Reached only when every field is non-empty and both password entries
						// match exactly.
						goToGetNewPowTask();
					}
				}
				else
				{
					ToastUtils.show("请输入正确的手机号码");
				}
			}
		});
		
		fsyzm.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				phone=edi_phone.getText().toString().intern();
				if(isCellphone(phone))
				{
					// The countdown starts before the request is sent and is not stopped if the
					// request fails, so a failed send still blocks another tap for the full
					// countdown.
					if(sendmessage==0)
					{
						sendmessage=1;
						startCount();
						goToSendMessageTask();
					}
				}
				else
				{
					ToastUtils.show("请输入正确的手机号码");
				}
				
			}
		});
	}
	/**
	 * The first run fires at once and then one runs every second, posting 60, 59, ..., 0 (61
	 * messages). The run after count drops to -1 cancels the timer, so the button frees up about
	 * 60 seconds after the tap.
	 */
	public void startCount()
	{
		count = 60;
		timer = new Timer();
		timerTask = new TimerTask()
		{
			public void run()
			{
				if (count < 0)
				{
					timer.cancel();
				}
				else
				{
					Message message = new Message();
					message.what = count;
					countdownHandler.sendMessage(message);
					count--;
				}
			}
		};
		timer.schedule(timerTask, 0, 1000);
	}
	/**
	 * Created in a field initializer on the main thread, so the no-argument Handler binds to the
	 * main looper and handleMessage may touch views.
	 */
	private Handler countdownHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			int secondsLeft = msg.what;
			// Zero is the last value posted, so only it restores the label and allows sending
			// again.
			if (secondsLeft > 0)
			{
				fsyzm.setText("还有" + secondsLeft + "秒");
			}
			else
			{
				fsyzm.setText("获取验证码");
				sendmessage=0;
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * matches() requires the whole string to fit: exactly 11 digits beginning with 1. For example,
	 * "12345678901" passes, while "+8612345678901" or a 10-digit string fails.
	 */
	public static boolean isCellphone(String mobiles)
	{
		Pattern p = Pattern.compile("1[0-9]{10}");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}
	private void goToSendMessageTask()
	{
		Type classtype = new TypeToken<DataResult>(){
		}.getType();

		// phone has passed isCellphone before this runs, so it holds only digits and is appended
		// without encoding.
		final String url = ApiConfig.getURL() +"?"+"mn="+ApiConfig.GetPhoneCheckCode+"&vsion="+ApiConfig.vsion+
				"&pkey="+ApiConfig.pkey+"&resid="+phone+"&type="+type;
		

		System.out.println("url--2---->" + url);

		VolleyUtil.getObjectApi(url, classtype, true, new ResponseListener<DataResult>()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{

				// With no network the status text is skipped. Otherwise the toast joins status and
				// message, e.g. a 500 with message "timeout" gives "500错误！ 原因：timeout", and it
				// falls back to "加载错误！" when neither exists.
				if (!NetworkUtils.isNetworkAvailable())
				{
					ToastUtils.show(getString(R.string.hint_NoNetwork));
					return;
				}
				String msg = "";
				if (error != null && error.networkResponse != null)
					msg = error.networkResponse.statusCode + "错误！";
				if (error != null && error.getMessage() != null)
					msg += " 原因：" + error.getMessage().toString().trim();
				if (msg.equals(""))
					msg = "加载错误！";
				ToastUtils.show(msg);
			}

			@Override
			public void onResponse(DataResult response)
			{

				if (response != null)
				{
					
					 String	status = response.getRescode();
					 String	msg = response.getMsg();

					if (status.equals("00"))
					{
						// The code itself reaches the phone by SMS; only the notice before any ":" is shown.
						ToastUtils.show(msg.split(":")[0]);
					}
					else
					{
						// Any rescode other than "00" shows the server message in full.
						ToastUtils.show(msg);
					}

				}
			}
		});
	}
	/**
	 * Sends the fields captured by the qr click, so it relies on phone, yzm and xmm having just
	 * been validated there.
	 */
	private void goToGetNewPowTask()
	{
		Type classtype = new TypeToken<DataResult>() {
		}.getType();
		
		Map<String, String> param = new HashMap<String, String>();
		param.put("mn", ApiConfig.SellerForgetPwd);
		param.put("vsion", ApiConfig.vsion);
		param.put("pkey", ApiConfig.pkey);
		param.put("phonecode", yzm);
		param.put("resid", phone);
		param.put("newpassword", xmm);
		final String url = ApiConfig.getURL();
		System.out.println("phone--->"+phone);
		// Shown before the request and dismissed first in whichever callback fires.
		getlDialog().show();
		VolleyUtil.postObjectApi(url, param, classtype, new ResponseListener<DataResult>() {
			@Override
			public void onErrorResponse(VolleyError error) {
				getlDialog().dismiss();
				if (!NetworkUtils.isNetworkAvailable()) {
					ToastUtils.show(getString(R.string.hint_NoNetwork));
					return;
				}
				String msg = "";
				if (error != null && error.networkResponse != null
						)
					msg = error.networkResponse.statusCode + "错误！";
				if (error != null && error.getMessage() != null)
					msg += " 原因：" + error.getMessage().toString().trim();
				if (msg.equals(""))
					msg = "加载错误！";
				ToastUtils.show(msg);
			}

			@Override
			public void onResponse(DataResult response) {
				getlDialog().dismiss();
				if (response != null) {
					String status, msg;

					status = response.getRescode();
					msg = response.getMsg();

					// Success shows no toast and does not finish this activity, so it stays
					// beneath Registactivity.
					if (status.equals("00")) {


						Intent intent = new Intent();
						intent.setClass(ForgetPawActivity.this, Registactivity.class);
		                startActivity(intent); 
					}
					else
					{
						ToastUtils.show(msg);
					}

				}
			}
		});
	}
}
