/*
 * Serializable holder for twelve String fields about a singer and a live event. Each field has one
 * getter and one setter that map a camelCase accessor name to the snake_case field name, with no
 * checks or conversion.
 */
package com.belrimex.base;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field changes that id and stops earlier serialized instances from deserializing.
 */
@SuppressWarnings("serial")
public class RecondInfo  implements Serializable {
	/**
	 * Default Java serialization records these field names, not the accessor names, so renaming a
	 * field affects stored forms.
	 */
	private String singer_id;
	private String singer_name;
	private String singer_intro;
	private String singer_logo;
	private String live_title;
	private String live_time;
	private String live_pic;
	private String live_price;
	private String live_address;
	private String video_url;
	private String live_tag;
	private String watch_time;

	public String getSingerId() {
		return singer_id;
	}

	public void setSingerId(String singer_id) {
		this.singer_id = singer_id;
	}

	public String getSingerName() {
		return singer_name;
	}

	public void setSingerName(String singer_name) {
		this.singer_name = singer_name;
	}

	public String getSingerIntro() {
		return singer_intro;
	}

	public void setSingerIntro(String singer_intro) {
		this.singer_intro = singer_intro;
	}

	public String getSingerLogo() {
		return singer_logo;
	}

	public void setSingerLogo(String singer_logo) {
		this.singer_logo = singer_logo;
	}

	public String getLiveTitle() {
		return live_title;
	}

	public void setLiveTitle(String live_title) {
		this.live_title = live_title;
	}

	public String getLiveTime() {
		return live_time;
	}

	public void setLiveTime(String live_time) {
		this.live_time = live_time;
	}
	
	public String getLivePic() {
		return live_pic;
	}

	public void setLivePic(String live_pic) {
		this.live_pic = live_pic;
	}

	public String getLivePrice() {
		return live_price;
	}

	public void setLivePrice(String live_price) {
		this.live_price = live_price;
	}

	public String getLiveAddress() {
		return live_address;
	}

	public void setLiveAddress(String live_address) {
		this.live_address = live_address;
	}

	public String getVideoUrl() {
		return video_url;
	}

	public void setVideoUrl(String video_url) {
		this.video_url = video_url;
	}
	
	public String getLiveTag() {
		return live_tag;
	}

	public void setLiveTag(String live_tag) {
		this.live_tag = live_tag;
	}

	public String getWatchTime() {
		return watch_time;
	}

	public void setWatchTime(String watch_time) {
		this.watch_time = watch_time;
	}
	

}
