/*
 * Plain data holder for one record of eighteen String fields. Each field has a getter and a setter
 * that return or overwrite it directly, with no validation, conversion or cross-field logic. Every
 * field starts as an empty string, so a getter returns "" rather than null until a setter stores
 * something else. Passing null to a setter makes the matching getter return null. Nothing here
 * parses or formats the values; reading meaning out of their contents is left to the code that
 * fills and reads the bean.
 */
package com.belrimex.parking.bean;

public class DingdanDetialinfo {
    
    /**
     * The fields have no access modifier, so any class in the same package can read or assign them
     * directly and skip the setters. Keep that in mind before adding checks or side effects to a
     * setter, because direct writes will not pass through them.
     */
    String order_id = "" ;
    String order_createtime = "" ;
    String course_date = "" ;
    String course_begintime = "" ;
    String course_endtime = "" ;
    String cate_id = "" ;
    String cate_name = "" ;
    String order_ydtype = "" ;
    String order_state = "";
    String order_num = "" ;
    /**
     * Like every field here this is text, so a caller that runs it through Double.parseDouble or
     * Integer.parseInt gets a NumberFormatException on the empty default.
     */
    String order_totleprice = "" ;
    String order_isvip = "" ;
    String order_ispay = "" ;
    String user_truename = "" ;
    String user_phone = "" ;
    String vip_number = "" ;
    String space_name = "";
    String parent_id = "";

    /**
     * Returns the stored reference as is. String is immutable, so callers cannot change the bean
     * through the returned value.
     */
    public String getParent_id() {
        return parent_id;
    }
    /**
     * Overwrites without any check, so an empty string, null or malformed text is stored just as
     * readily as a well-formed value.
     */
    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }
    public String getSpace_name() {
        return space_name;
    }
    public void setSpace_name(String space_name) {
        this.space_name = space_name;
    }
    public String getOrder_id() {
        return order_id;
    }
    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
    public String getOrder_createtime() {
        return order_createtime;
    }
    public void setOrder_createtime(String order_createtime) {
        this.order_createtime = order_createtime;
    }
    public String getCourse_date() {
        return course_date;
    }
    public void setCourse_date(String course_date) {
        this.course_date = course_date;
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
    public String getCate_name() {
        return cate_name;
    }
    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }
    public String getOrder_ydtype() {
        return order_ydtype;
    }
    public void setOrder_ydtype(String order_ydtype) {
        this.order_ydtype = order_ydtype;
    }
    public String getOrder_state() {
        return order_state;
    }
    public void setOrder_state(String order_state) {
        this.order_state = order_state;
    }
    public String getOrder_num() {
        return order_num;
    }
    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }
    public String getOrder_totleprice() {
        return order_totleprice;
    }
    public void setOrder_totleprice(String order_totleprice) {
        this.order_totleprice = order_totleprice;
    }
    public String getOrder_isvip() {
        return order_isvip;
    }
    public void setOrder_isvip(String order_isvip) {
        this.order_isvip = order_isvip;
    }
    public String getOrder_ispay() {
        return order_ispay;
    }
    public void setOrder_ispay(String order_ispay) {
        this.order_ispay = order_ispay;
    }
    public String getUser_truename() {
        return user_truename;
    }
    public void setUser_truename(String user_truename) {
        this.user_truename = user_truename;
    }
    public String getUser_phone() {
        return user_phone;
    }
    public void setUser_phone(String user_phone) {
        this.user_phone = user_phone;
    }
    public String getVip_number() {
        return vip_number;
    }
    public void setVip_number(String vip_number) {
        this.vip_number = vip_number;
    }
   
    
}
