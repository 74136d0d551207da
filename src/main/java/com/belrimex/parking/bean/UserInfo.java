/*
 * Holds whether the user is logged in; it starts false until setLogin.
 */
package com.belrimex.parking.bean;

/**
 * 本地保存的登录用户
 */
public class UserInfo {
	boolean isLogin = false;// 是否已登录

	public void setLogin(boolean isLogin) {
		this.isLogin = isLogin;
	}
}
