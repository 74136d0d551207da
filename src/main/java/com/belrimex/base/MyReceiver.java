/*
 * Handles broadcasts from the JPush SDK. It stores the registration id, logs notifications and
 * connection changes, and parses custom-message extras. When the user taps a notification it opens
 * MainActivity. If a resident id and password are stored, the tap first logs in through
 * goToSetTask, and goAsync keeps the broadcast open until a Volley callback finishes it. The
 * success callback then saves the token and starts MainActivity through the context kept in
 * mcontext. Without stored credentials, it sets the notification flag and opens MainActivity at
 * once.
 */
package com.belrimex.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.android.volley.VolleyError;
import com.belrimex.application.BaseConstants;
import com.belrimex.hhw.app.MainActivity;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.parking.bean.RegistInfo;
import com.belrimex.parking.volley.net.ResponseListener;
import com.belrimex.parking.volley.net.VolleyUtil;
import com.belrimex.ui.ToastUtils;
import com.belrimex.util.JsonUtils;
import com.belrimex.util.LoginUtil;
import com.belrimex.util.NetworkUtils;
import com.belrimex.util.PreferencesUtils;
import com.belrimex.util.StringUtils;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	private static final String TAG = "JPush";
	private static int MSG_TYPE;
	/**
	 * Context from the latest onReceive. The login callback runs after onReceive has returned and
	 * starts MainActivity through this field, so it is set before goToSetTask is called.
	 */
	Context mcontext;
	/** Keeps the broadcast, and so the process, alive until that login has answered. */
	PendingResult pending;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction()
				+ ", extras: " + printBundle(bundle));
		mcontext = context;
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle
					.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
			// The registration id is kept twice, through LoginUtil and under the "RegisterId"
			// preference, and goToSetTask later sends the LoginUtil copy as pushid.
			LoginUtil.savePUSHID(regId);
			PreferencesUtils.setStringPreferences(BaseConstants.AccountManager_NAME, "RegisterId", regId);

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle
					.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			Log.d(TAG,
					"[MyReceiver] 接收到推送下来的自定义消息: "
							+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
			processCustomMessage(context, bundle);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
			// A login is tried only when both the stored resid and password are non-empty;
			// otherwise the app opens without a fresh token.
			if (!LoginUtil.getResid().equals("") && !LoginUtil.getPaw().equals("")){
				// goAsync has to be called while onReceive is still running, and it is stored
				// before the request is sent so that either callback can call finish on it.
				pending = goAsync();
				goToSetTask();
			}else{
				Intent i = new Intent();
				// Both tap paths set this flag to "1" before MainActivity is opened.
				LoginUtil.saveIsTongzhi("1");
				Log.d(TAG, "MSG_TYPE == " + MSG_TYPE);
				i.setClass(context, MainActivity.class);
				// NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TOP
				// brings an existing MainActivity forward and removes the activities above it.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(i);
			}

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
				.getAction())) {
			Log.d(TAG,
					"[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
							+ bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
				.getAction())) {
			boolean connected = intent.getBooleanExtra(
					JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(TAG, "[MyReceiver]" + intent.getAction()
					+ " connected state change to " + connected);
		} else {
			Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	/**
	 * Reads the notification id as an int and the connection flag as a boolean, and every other
	 * key as a String. Typed values print correctly this way, whereas getString would give null
	 * for them.
	 */
	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
			}
		}
		return sb.toString();
	}

	private void processCustomMessage(Context context, Bundle bundle) {
		String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
		String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
		Log.d(TAG, "message-->" + message);
		Log.d(TAG, "extras-->" + extras);
		Intent msgIntent = new Intent();
		// The extras are parsed as JSON only when non-empty; the parsed object is not kept.
		if (!StringUtils.isEmpty(extras)) {
			JsonElement element = JsonUtils.getJsonElement(extras);
			JsonUtils.getJsonObject(element);
		}
	}
	
	/**
	 * Logs in with constants from ApiConfig and the stored resid, password and push id, and posts
	 * them to ApiConfig.getURL(). The result is parsed into DataResult<RegistInfo> through the
	 * captured generic type.
	 */
	private void goToSetTask() {
		// The anonymous TypeToken subclass keeps the generic argument at runtime, which Gson needs
		// to build RegistInfo inside DataResult.
		Type classtype=new TypeToken<DataResult<RegistInfo>>() {}.getType();

		
		Map<String, String> param = new HashMap<String, String>();
		param.put("mn", ApiConfig.SellerLogin);
		param.put("vsion", ApiConfig.vsion);
		param.put("pkey", ApiConfig.pkey);
		// The token goes out empty; a successful response supplies the token that is saved
		// afterwards.
		param.put("token", "");
		param.put("resid", LoginUtil.getResid());
		param.put("password", LoginUtil.getPaw());
		param.put("pushid", LoginUtil.getPUSHID());
		String url  = ApiConfig.getURL();
		
		VolleyUtil.postObjectApi(url, param, classtype,  new ResponseListener<DataResult<RegistInfo>>() {

			@Override
			public void  onErrorResponse(VolleyError error) {
				// Finishing first in both callbacks releases the held broadcast whatever the
				// outcome.
				pending.finish();
				if(!NetworkUtils.isNetworkAvailable()){
					ToastUtils.show("无可用网络连接，请设置好网路后刷新！");
				}else{
					String errormsg = "";
					if (error != null && error.networkResponse != null)
						errormsg = error.networkResponse.statusCode + "错误！";
					// When both are present, the message reason follows the status code text.
					if (error != null && error.getMessage() != null)
						errormsg += " 原因：" + error.getMessage().toString().trim();
					// Falls back only when neither a status nor a message exists. For example,
					// status 500 with message "timeout" shows "500错误！ 原因：timeout", while an error
					// with neither shows "加载错误！".
					if(errormsg.equals(""))
						errormsg = "加载错误！";
					ToastUtils.show(errormsg);
				}
				
				
			}

			@Override
			public void onResponse(DataResult<RegistInfo> response) {
				pending.finish();
				if (response != null) {
					String rescode = response.getRescode();
					String msg = response.getMsg();
					// "00" is the success code; any other code shows the server's msg as a toast.
					if (rescode.equals("00")) {
						String token = response.getData().getToken();
						LoginUtil.saveToken(token);
						LoginUtil.saveIsTongzhi("1");
						Intent i = new Intent();
						Log.d(TAG, "MSG_TYPE == " + MSG_TYPE);
						// mcontext is used because this runs after onReceive has returned.
						i.setClass(mcontext, MainActivity.class);
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						mcontext.startActivity(i);
						
					} else {
						ToastUtils.show(msg);
					}
				}
				
			}
		});

		
	}
}
