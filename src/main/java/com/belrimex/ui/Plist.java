/*
 * Process-wide singleton holding the current user and a config version string. On the first call,
 * getUserInfo builds the user from the "LastLogin" JSON kept in preferences and marks it logged
 * in. It falls back to an empty UserInfo when nothing is stored or parsing throws. Later calls
 * return the cached object until setUserInfo replaces it.
 */
package com.belrimex.ui;

import android.util.Log;

import com.belrimex.application.BaseConstants;
import com.belrimex.parking.bean.UserInfo;
import com.belrimex.util.JsonUtils;
import com.belrimex.util.PreferencesUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

public class Plist {

	UserInfo userInfo = null;

	String config_version = "";
	private static Plist instance = null;
	/**
	 * Synchronized so concurrent first calls cannot create two instances.
	 */
	public synchronized static Plist getInstance() {

		if (Plist.instance == null) {
			Plist.instance = new Plist();
		}
		return Plist.instance;
	}

	public UserInfo getUserInfo() {
		if (userInfo == null) {
			String jsonString_lastLogin = PreferencesUtils.getStringPreferences(
					BaseConstants.AccountManager_NAME, "LastLogin", null);
			Log.d("Plist", "jsonString_lastLogin-->" + jsonString_lastLogin);
			if (jsonString_lastLogin != null
					&& !jsonString_lastLogin.equals("")) {

				try {
					JsonObject jsonObject = JsonUtils
							.getJsonObject(JsonUtils
									.getJsonElement(jsonString_lastLogin));
					Log.d("Plist","jsonObject-->"+jsonObject);
					userInfo = new Gson().fromJson(jsonObject, new TypeToken<UserInfo>() {}.getType()); // 转化成
					Log.d("Plist", "userInfo-->" + userInfo);
					userInfo.setLogin(true);
				} catch (Exception e) {
					e.printStackTrace();
					// Any exception during parsing or setLogin leaves an empty UserInfo, so
					// callers never get null from this path.
					userInfo = new UserInfo();
				}

			} else {

				userInfo = new UserInfo();
			}

		}
		return userInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public String getConfig_version() { 
		return config_version;
	}

	/**
	 * A null argument is ignored, keeping the previous value, which starts as "".
	 */
	public void setConfig_version(String config_version) {
		if (config_version != null) {
			this.config_version = config_version;
		}
	}

}
