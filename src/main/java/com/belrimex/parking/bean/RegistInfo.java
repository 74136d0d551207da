/*
 * Login reply data holding the token, which is an empty string until filled.
 */
package com.belrimex.parking.bean;

/**
 * 登录返回信息
 */
public class RegistInfo {
	String token = "";// 登录令牌

	public String getToken() {
		return token;
	}
}
