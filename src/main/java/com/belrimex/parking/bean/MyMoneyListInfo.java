/*
 * Plain data holder for one record of seventeen String fields, with a getter and a setter per
 * field that only return or replace the stored reference. Every field starts as an empty string,
 * so getters yield null only if a setter was given null. Many field names match those in
 * DingdanDetialinfo and MyyuyueListInfo, but no code here converts between these classes. Copying
 * data across them is up to callers, field by field.
 */
package com.belrimex.parking.bean;

public class MyMoneyListInfo {
    
    
    /**
     * The fields have no access modifier, so code in the same package can change them directly and
     * bypass the setters.
     */
    String order_id = "" ;
    String cate_id = "" ;
    String cate_name = "" ;
    String order_state = "" ;
    String order_isvip = "" ;
    String user_name = "" ;
    String order_createtime = "" ;
    String course_endtime = "" ;
    String course_begintime = "" ;
    String course_week = "" ;
    String course_date = "" ;
    String order_ydtype = "" ;
    /**
     * Text like every other field here. Parsing it with Integer.parseInt or Double.parseDouble
     * throws NumberFormatException on the empty default, so callers should check for "" first.
     */
    String order_totleprice = "" ;
    String order_num = "" ;
    String order_courseid = "";
    String space_name = "";
    String parent_id = "";
    
   
    /**
     * Returns the stored reference as is. String is immutable, so callers cannot change the bean
     * through the returned value.
     */
    public String getParent_id() {
        return parent_id;
    }
    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }
    public String getOrder_id() {
        return order_id;
    }
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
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
    public String getOrder_state() {
        return order_state;
    }
    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }
    public String getOrder_isvip() {
        return order_isvip;
    }
    public void setOrder_isvip(String order_isvip) {
        this.order_isvip = order_isvip;
    }
    public String getUser_name() {
        return user_name;
    }
    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
    public String getOrder_createtime() {
        return order_createtime;
    }
    public void setOrder_createtime(String order_createtime) {
        this.order_createtime = order_createtime;
    }
    public String getCourse_endtime() {
        return course_endtime;
    }
    public void setCourse_endtime(String course_endtime) {
        this.course_endtime = course_endtime;
    }
    public String getCourse_begintime() {
        return course_begintime;
    }
    public void setCourse_begintime(String course_begintime) {
        this.course_begintime = course_begintime;
    }
    public String getCourse_week() {
        return course_week;
    }
    public void setCourse_week(String course_week) {
        this.course_week = course_week;
    }
    public String getCourse_date() {
        return course_date;
    }
    public void setCourse_date(String course_date) {
        this.course_date = course_date;
    }
    public String getOrder_ydtype() {
        return order_ydtype;
    }
    public void setOrder_ydtype(String order_ydtype) {
        this.order_ydtype = order_ydtype;
    }
    public String getOrder_totleprice() {
        return order_totleprice;
    }
    public void setOrder_totleprice(String order_totleprice) {
        this.order_totleprice = order_totleprice;
    }
    public String getOrder_num() {
        return order_num;
    }
    /**
     * Overwrites without checking, so an empty or non-numeric value is stored just as readily as a
     * digit string.
     */
    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }
    public String getOrder_courseid() {
        return order_courseid;
    }
    public void setOrder_courseid(String order_courseid) {
        this.order_courseid = order_courseid;
    }
    public String getSpace_name() {
        return space_name;
    }
    public void setSpace_name(String space_name) {
        this.space_name = space_name;
    }
}
