/*
 * Links one seller to one category through plain string fields that all default to "". The fields
 * are marked @Expose for Gson, and the getters and setters hold no logic.
 */
package com.belrimex.parking.bean;

import com.google.gson.annotations.Expose;

/**
 * 商家分类
 * */

public class ChangguanSellerCatesinfo {
	 @Expose  String sellercate_id="";	//商家分类ID
	 @Expose  String seller_id="";	//商家ID
	 @Expose  String cate_id="";	//分类ID
	 @Expose  String cate_name="";	//分类名称
	 /**
	  * The two state flags are independent strings. Nothing in this class stops a row from holding
	  * an enabled seller-category link whose category is disabled, so a check that both are
	  * enabled must read both fields.
	  */
	 @Expose  String sellercate_state="";	//商家分类状态(0禁用1启用)
	 @Expose  String cate_state="";	//分类状态(0禁用1启用)
	public String getSellercate_id() {
		return sellercate_id;
	}
	public void setSellercate_id(String sellercate_id) {
		this.sellercate_id = sellercate_id;
	}
	public String getSeller_id() {
		return seller_id;
	}
	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}
	public String getCate_id() {
		return cate_id;
	}
	public void setCate_id(String cate_id) {
		this.cate_id = cate_id;
	}
	public String getCate_name() {
		return cate_name;
	}
	public void setCate_name(String cate_name) {
		this.cate_name = cate_name;
	}
	public String getSellercate_state() {
		return sellercate_state;
	}
	public void setSellercate_state(String sellercate_state) {
		this.sellercate_state = sellercate_state;
	}
	public String getCate_state() {
		return cate_state;
	}
	public void setCate_state(String cate_state) {
		this.cate_state = cate_state;
	}
	 
}
