package com.belrimex.parking.bean;

public class BusinessDetial {

	/**
	 * Fields are package-private with no accessors; each starts as "".
	 */
	String seller_id = ""; // 商家ID
	String seller_name = "";// 商家名称
	String seller_linkphone = "";// 商家联系电话
	String seller_mainphoto = "";// 商家主要环境照片
	String seller_remark = ""; // 商家简单介绍
}
