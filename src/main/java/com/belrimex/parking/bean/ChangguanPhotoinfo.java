/*
 * Holds one seller environment photo record: its own ID, the owning seller's ID and the photo
 * value, each a string that defaults to "" with a plain getter and setter.
 */
package com.belrimex.parking.bean;

import com.google.gson.annotations.Expose;

/**
 * 商家图片
 */
public class ChangguanPhotoinfo {
	@Expose String sellerphoto_id = "";//商家环境照片ID
	@Expose String seller_id = "";		//商家ID	
	@Expose String seller_photo = "";	//商家环境照片
	public String getSellerphoto_id() {
		return sellerphoto_id;
	}
	public void setSellerphoto_id(String sellerphoto_id) {
		this.sellerphoto_id = sellerphoto_id;
	}
	public String getSeller_id() {
		return seller_id;
	}
	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}
	public String getSeller_photo() {
		return seller_photo;
	}
	public void setSeller_photo(String seller_photo) {
		this.seller_photo = seller_photo;
	}
	
}
