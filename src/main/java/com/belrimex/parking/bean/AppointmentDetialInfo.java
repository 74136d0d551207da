/*
 * Holds one course slot at a venue as plain string fields, with getters and setters and no logic.
 * Every field starts as "", so a getter returns "" rather than null until a setter stores
 * something else. Setters keep whatever value is passed, null included.
 */
package com.belrimex.parking.bean;

/**
 *预定课程信息
 */
public class AppointmentDetialInfo {
	/**
	 * course_id identifies this slot; space_id and space_name tie it to a venue, and cate_id ties
	 * it to a category.
	 */
	String course_id = "";// 课程ID
	String course_date = "";// 课程日期
	String course_week = "";// 课程星期
	String space_id = "";// 场馆ID
	String space_name = "";// 场馆名称
	/**
	 * Three booking kinds run in parallel: whole (all), half and hourly (one). Each has a count
	 * here, an availability flag in space_isall, space_ishalf or space_isone, and a regular and a
	 * VIP price further down.
	 */
	String course_allnum = "";// 整场数量
	String course_halfnum = "";// 半场数量
	String course_onenum = "";// 钟点数量
	/**
	 * Status values are kept as digit strings, so compare them with equals, as in
	 * "1".equals(getSpace_isall()), not as numbers. course_state and course_upnum are separate
	 * fields, and this class does not keep them in step.
	 */
	String course_state = "";// 课程上架状态(0未上架，1已上架，2已下架)
	String space_isall = "";// 整场是否可预定(0不可预定，1可预定)
	String space_ishalf = "";// 半场是否可预定(0不可预定，1可预定)
	String space_isone = "";// 钟点是否可预定(0不可预定，1可预定)
	String space_state = "";// 场馆状态(0禁用1正常2暂停)
	/**
	 * Prices are text too, and any conversion to a number is left to callers. An unset price is
	 * "", which does not parse as a number.
	 */
	String course_allprice = "";// 原整场价格
	String course_allvipprice = "";// VIP会员价格
	String course_halfprice = "";// 半场原价格
	String course_halfvipprice = "";// 半场VIP会员价格
	String course_oneprice = "";// 钟点原价格
	String course_onevipprice = "";// 钟点VIP会员价格
	String course_upnum = "";// 课程上下架(0正常上架1手动下架)
	String cate_id = "";
	/**
	 * Begin and end times are stored exactly as set, and this class checks no format.
	 */
	String course_begintime="";
	String course_endtime="";
	/**
	 * parent_id is a plain string, and nothing in this class links it to course_id.
	 */
	String parent_id="";//父ID值，用于区别整数ID，半场ID 
	public String getParent_id() {
		return parent_id;
	}
	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}
	public String getCourse_begintime() {
		return course_begintime;
	}
	public void setCourse_begintime(String course_begintime) {
		this.course_begintime = course_begintime;
	}
	public String getCourse_endtime() {
		return course_endtime;
	}
	public void setCourse_endtime(String course_endtime) {
		this.course_endtime = course_endtime;
	}
	public String getCate_id() {
		return cate_id;
	}
	public void setCate_id(String cate_id) {
		this.cate_id = cate_id;
	}
	public String getCourse_id() {
		return course_id;
	}
	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}
	public String getCourse_date() {
		return course_date;
	}
	public void setCourse_date(String course_date) {
		this.course_date = course_date;
	}
	public String getCourse_week() {
		return course_week;
	}
	public void setCourse_week(String course_week) {
		this.course_week = course_week;
	}
	public String getSpace_id() {
		return space_id;
	}
	public void setSpace_id(String space_id) {
		this.space_id = space_id;
	}
	public String getSpace_name() {
		return space_name;
	}
	public void setSpace_name(String space_name) {
		this.space_name = space_name;
	}
	public String getCourse_allnum() {
		return course_allnum;
	}
	public void setCourse_allnum(String course_allnum) {
		this.course_allnum = course_allnum;
	}
	public String getCourse_halfnum() {
		return course_halfnum;
	}
	public void setCourse_halfnum(String course_halfnum) {
		this.course_halfnum = course_halfnum;
	}
	public String getCourse_onenum() {
		return course_onenum;
	}
	public void setCourse_onenum(String course_onenum) {
		this.course_onenum = course_onenum;
	}
	public String getCourse_state() {
		return course_state;
	}
	public void setCourse_state(String course_state) {
		this.course_state = course_state;
	}
	public String getSpace_isall() {
		return space_isall;
	}
	public void setSpace_isall(String space_isall) {
		this.space_isall = space_isall;
	}
	public String getSpace_ishalf() {
		return space_ishalf;
	}
	public void setSpace_ishalf(String space_ishalf) {
		this.space_ishalf = space_ishalf;
	}
	public String getSpace_isone() {
		return space_isone;
	}
	public void setSpace_isone(String space_isone) {
		this.space_isone = space_isone;
	}
	public String getSpace_state() {
		return space_state;
	}
	public void setSpace_state(String space_state) {
		this.space_state = space_state;
	}
	public String getCourse_allprice() {
		return course_allprice;
	}
	public void setCourse_allprice(String course_allprice) {
		this.course_allprice = course_allprice;
	}
	public String getCourse_allvipprice() {
		return course_allvipprice;
	}
	public void setCourse_allvipprice(String course_allvipprice) {
		this.course_allvipprice = course_allvipprice;
	}
	public String getCourse_halfprice() {
		return course_halfprice;
	}
	public void setCourse_halfprice(String course_halfprice) {
		this.course_halfprice = course_halfprice;
	}
	public String getCourse_halfvipprice() {
		return course_halfvipprice;
	}
	public void setCourse_halfvipprice(String course_halfvipprice) {
		this.course_halfvipprice = course_halfvipprice;
	}
	public String getCourse_oneprice() {
		return course_oneprice;
	}
	public void setCourse_oneprice(String course_oneprice) {
		this.course_oneprice = course_oneprice;
	}
	public String getCourse_onevipprice() {
		return course_onevipprice;
	}
	public void setCourse_onevipprice(String course_onevipprice) {
		this.course_onevipprice = course_onevipprice;
	}
	public String getCourse_upnum() {
		return course_upnum;
	}
	public void setCourse_upnum(String course_upnum) {
		this.course_upnum = course_upnum;
	}
	
}
