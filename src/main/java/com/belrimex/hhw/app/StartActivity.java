/*
 * Decides where the app goes after the start screen. A worker thread first downloads update data
 * as JSON and compares its version code with the installed one. If a newer version exists, it
 * posts to a main-thread handler that shows an update dialog. Otherwise it routes to login: when
 * both a stored resid and a stored password exist, it sends an automatic login request, which
 * opens MainActivity on success and Registactivity on any other reply or on error. The fields
 * updateInfo and apkUrl are written by update() on the worker thread and read by the dialog
 * afterwards.
 */
package com.belrimex.hhw.app;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.volley.VolleyError;
import com.belrimex.base.BaseActivity;
import com.belrimex.base.DataResult;
import com.belrimex.parking.bean.ApiConfig;
import com.belrimex.parking.bean.RegistInfo;
import com.belrimex.parking.bean.UpdateInfo;
import com.belrimex.parking.volley.net.ResponseListener;
import com.belrimex.parking.volley.net.VolleyUtil;
import com.belrimex.ui.ToastUtils;
import com.belrimex.util.HttpUtil;
import com.belrimex.util.JsonUtils;
import com.belrimex.util.LoginUtil;
import com.belrimex.util.NetworkUtils;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class StartActivity extends BaseActivity {

	long etime;
	long stime;
	/**
	 * Set by update() from the parsed response. The handler reads its update text only after
	 * update() has returned true, and that requires this field to be non-null.
	 */
	UpdateInfo updateInfo;
	/**
	 * Starts empty and is replaced with the server's download link only when a newer version is
	 * found. The positive dialog button checks it for null or empty before opening it.
	 */
	String apkUrl = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		
		// Resets this stored value to an empty string on every launch, before any routing happens.
		LoginUtil.saveIsTongzhi("");
		// Returns at once. Navigation happens later, from the worker thread or from the handler.
		checkUpdate();
		
	}

	/**
	 * In every call shown here it runs on a worker thread: from the update thread and from the
	 * negative button's thread. Both stored values must be non-empty to try automatic login. For
	 * example, a stored resid with an empty password goes to the login screen instead.
	 */
	public void gotoRegist() {
		if (!LoginUtil.getResid().equals("") && !(LoginUtil.getPaw().equals(""))) {
			goToSetTask();
		}else{
			gotoLogin();
		}
	}

	/**
	 * The 2000 ms sleep blocks only the calling worker thread, so the start screen stays visible
	 * and responsive. finish() removes the start screen from the back stack.
	 */
	private void gotoLogin() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(StartActivity.this, Registactivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * The network read runs off the main thread. The empty message is the only signal sent to the
	 * handler, and handleMessage does not look at msg.what.
	 */
	private void checkUpdate() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				if (update()) {
					handler.sendEmptyMessage(0);
				} else {
					gotoRegist();
				}
			}
		}).start();
	}

	/**
	 * Reads the whole response line by line and joins the lines without newlines, which JSON
	 * tolerates. It then parses the result into UpdateInfo and compares getLastVerCode() with the
	 * installed versionCode. For example, 12 against 11 gives true and stores the apk link, while
	 * 11 against 11 gives false. Any exception, whether from the network, the parsing or the
	 * package lookup, is printed and yields false, so a failed check falls through to normal
	 * routing.
	 */
	private boolean update() {
		boolean isUpdate = false;
		try {
			InputStream is = HttpUtil
					.readXMLDataFromInternet(ApiConfig.updateUrl);
			BufferedReader in = new BufferedReader(new InputStreamReader(is,
					"UTF-8"));
			StringBuffer buffer = new StringBuffer();
			String line = "";
			while ((line = in.readLine()) != null) {
				buffer.append(line);
			}
			in.close();
			String json_update = buffer.toString();
			JsonObject jsonObject_update = JsonUtils.getJsonObject(JsonUtils.getJsonElement(json_update));
			updateInfo = UpdateInfo.getFromJsonObject(jsonObject_update);

			PackageManager pm = getPackageManager();
			PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
			if (updateInfo != null && updateInfo.getLastVerCode() > pi.versionCode) {
				isUpdate = true;
				apkUrl = updateInfo.getApkUrl();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isUpdate;
	}

	/**
	 * Created during construction of the activity on the main thread, so the no-argument Handler
	 * binds to the main looper and the dialog is built on the UI thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			getBAlertDialog(StartActivity.this).setMessage(updateInfo.getUpdateContent())
				.setXbutton(null)
				.setNegativeButton("\u53d6\u6d88", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// gotoRegist sleeps and may start a network request, so it is moved off
						// the click thread.
						new Thread(new Runnable() {
							@Override
							public void run() {
								gotoRegist();
							}
						}).start();
					}
				})
				.setPositiveButton("\u786e\u8ba4", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Opens the link with whichever app handles ACTION_VIEW. Without a link,
						// only a toast is shown.
						if(apkUrl != null && !apkUrl.equals("") ){
							Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(apkUrl));
							startActivity(intent);
						}else{
							ToastUtils.show("\u65e0\u66f4\u65b0\u4e0b\u8f7d\u94fe\u63a5\uff01");
						}
					}
				}).show();
		};
	};
	
	/**------------------------------------自动登录--------------------------------------*/
	private void goToSetTask() {
		// The anonymous TypeToken subclass keeps the generic argument, so Gson can parse the data
		// payload as a RegistInfo.
		Type classtype = new TypeToken<DataResult<RegistInfo>>(){}.getType();
		
		// Sends the stored credentials and push id. The token is left empty because none has been
		// issued yet.
		Map<String, String> param = new HashMap<String, String>();
		param.put("mn", ApiConfig.SellerLogin);
		param.put("vsion", ApiConfig.vsion);
		param.put("pkey", ApiConfig.pkey);
		param.put("token", "");
		param.put("resid", LoginUtil.getResid());
		param.put("password", LoginUtil.getPaw());
		param.put("pushid", LoginUtil.getPUSHID());
		System.out.println("phone->" + LoginUtil.getResid() + "LoginUtil.getPUSHID()-->"+LoginUtil.getPUSHID());
		String url = ApiConfig.getURL();
		VolleyUtil.postObjectApi(url, param, classtype, new ResponseListener<DataResult<RegistInfo>>() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Builds the toast from the HTTP status code and the error message when either
				// exists. For example, status 500 with the message "timeout" gives "500" plus the
				// error suffix, then the separator and "timeout". When neither exists, a fallback
				// text is used. In every error case the login screen opens afterwards.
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
				// the saved login could not be checked: the login screen takes over
				Intent intent = new Intent(StartActivity.this, Registactivity.class);
				startActivity(intent);
				finish();
			}

			@Override
			public void onResponse(DataResult<RegistInfo> response) {
				// A null response triggers no navigation, so the start screen stays open.
				if (response != null) {
					String status = response.getRescode();
					String msg = response.getMsg();
					// "00" marks success. The resid and password are saved back unchanged,
					// together with the newly issued token.
					if (status.equals("00")) {
						String token = response.getData().getToken();
						String phone = LoginUtil.getResid();
						String mm = LoginUtil.getPaw();
						LoginUtil.saveResid(phone);
						LoginUtil.savePaw(mm);
						LoginUtil.saveToken(token);
						// the start screen stays 3 s, waited out off the UI thread
						new Thread(new Runnable() {
							@Override
							public void run() {
								try{
								Thread.sleep(3000);
								} catch (InterruptedException e) {
									e.printStackTrace();
								}
								Intent myintent = new Intent();
								myintent.setClass(StartActivity.this, MainActivity.class);
								startActivity(myintent);
								finish();
							}
						}).start();
					} else {
						// Any other result code opens the login screen without showing the server
						// message.
						Intent intent = new Intent(StartActivity.this, Registactivity.class);
						startActivity(intent);
						finish();
					}
				}
			}
		});
	}
	
	/*
	 * 检测网络是否可用
	 */
	public static boolean checkNetworkAvailable(Context context) {
		// Returns true as soon as any network reported as CONNECTED is Wi-Fi or mobile. Connected
		// networks of other types are skipped. A missing manager or a null network list gives
		// false.
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity != null) {
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						NetworkInfo netWorkInfo = info[i];
						if (netWorkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
							return true;
						} else if (netWorkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
							return true;
						}
					}
				}
			}
		}
		return false;
	}
}
