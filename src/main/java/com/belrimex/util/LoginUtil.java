/*
 * Thin wrappers that save and read single strings through PreferencesUtils, passing the same
 * string as both of the first two arguments. The getters return "" when nothing is saved. isLogin
 * treats any non-empty token as a logged-in user.
 */
package com.belrimex.util;

public class LoginUtil {

	public static void saveToken(String token) {
		PreferencesUtils.setStringPreferences("token", "token", token);
	}

	public static String getToken() {
		return PreferencesUtils.getStringPreferences("token", "token", "");
	}

	public static void saveResid(String resid) {
		PreferencesUtils.setStringPreferences("resid", "resid", resid);
	}

	public static String getResid() {
		return PreferencesUtils.getStringPreferences("resid", "resid", "");
	}

	public static void savePaw(String password) {
		PreferencesUtils.setStringPreferences("password", "password", password);
	}

	public static String getPaw() {
		return PreferencesUtils.getStringPreferences("password", "password", "");
	}

	public static void savePUSHID(String pushId) {
		PreferencesUtils.setStringPreferences("pushid", "pushid", pushId);
	}

	public static String getPUSHID() {
		return PreferencesUtils.getStringPreferences("pushid", "pushid", "");
	}

	public static void saveIsTongzhi(String saveIsTongzhi) {
		PreferencesUtils.setStringPreferences("saveIsTongzhi", "saveIsTongzhi", saveIsTongzhi);
	}

	public static String getIsTongzhi() {
		return PreferencesUtils.getStringPreferences("saveIsTongzhi", "saveIsTongzhi", "");
	}

	/**
	 * Only the token is checked: saveToken("") makes this return false, and any other saved token
	 * makes it true.
	 */
	public static boolean isLogin() {
		String mToken = getToken();
		if (mToken.equals("")) {
			return false;
		} else {
			return true;
		}
	}
}
