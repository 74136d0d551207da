/*
 * Generic reply envelope parsed from JSON; callers check rescode first and use data only on
 * success.
 */
package com.belrimex.base;

/**
 * 接口返回的统一格式：{"rescode":"","msg":"","data":...}
 */
public class DataResult<T> {
	String rescode = "";// 返回码，00成功，01令牌失效
	String msg = "";// 提示信息
	T data;// 返回数据

	public String getRescode() {
		return rescode;
	}

	public String getMsg() {
		return msg;
	}

	public T getData() {
		return data;
	}
}
