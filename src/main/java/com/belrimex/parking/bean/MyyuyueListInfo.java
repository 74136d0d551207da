/*
 * Plain data holder for one record of twenty String fields, each with a getter and a setter that
 * return or overwrite it with no validation. Every field starts as an empty string, so getters
 * return "" rather than null until a setter stores something else. None of the values are derived
 * from one another inside the class. Any relation between them, such as totals or states, has to
 * be kept by whoever sets them.
 */
package com.belrimex.parking.bean;

public class MyyuyueListInfo {
    /**
     * States is the only capitalized field; its accessors are getStates and setStates. Any tool
     * that maps fields by exact name sees the key States in that case. It is a separate field from
     * sorder_state, and nothing here keeps the two consistent.
     */
    String States = "" ;
    String sorder_id = "" ;
    String sorder_courseid = "" ;
    String course_date = "" ;
    String course_week = "" ;
    String course_begintime = "" ;
    String course_endtime = "" ;
    /**
     * sorder_num, sorder_price and sorder_totleprice are stored independently. Nothing here
     * computes one from the others, so each must be set on its own.
     */
    String sorder_num = "" ;
    String sorder_price = "" ;
    String sorder_totleprice = "" ;
    String sorder_ydtype = "" ;
    String sorder_createtime = "" ;
    String sorder_checktime = "" ;
    String sorder_remark = "" ;
    String seller_id = "" ;
    String cate_id = "" ;
    String cate_name = "" ;
    String sorder_state = "" ;
    String space_name = "";
    /**
     * Package-private like the rest, so classes in this package can assign it directly.
     */
    String parent_id = "";
   
    public String getParent_id() {
        return parent_id;
    }
    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }
    public String getSpace_name() {
        return space_name;
    }
    public void setSpace_name(String space_name) {
        this.space_name = space_name;
    }
    public String getStates() {
        return States;
    }
    /**
     * The parameter is lowercase states, so the plain assignment reaches the field without this.
     * Renaming the parameter to States would shadow the field and turn the line into a
     * self-assignment that leaves the field unchanged.
     */
    public void setStates(String states) {
        States = states;
    }
    public String getSorder_id() {
        return sorder_id;
    }
    public void setSorder_id(String sorder_id) {
        this.sorder_id = sorder_id;
    }
    public String getSorder_courseid() {
        return sorder_courseid;
    }
    public void setSorder_courseid(String sorder_courseid) {
        this.sorder_courseid = sorder_courseid;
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
    public String getSorder_num() {
        return sorder_num;
    }
    public void setSorder_num(String sorder_num) {
        this.sorder_num = sorder_num;
    }
    public String getSorder_price() {
        return sorder_price;
    }
    public void setSorder_price(String sorder_price) {
        this.sorder_price = sorder_price;
    }
    public String getSorder_totleprice() {
        return sorder_totleprice;
    }
    public void setSorder_totleprice(String sorder_totleprice) {
        this.sorder_totleprice = sorder_totleprice;
    }
    public String getSorder_ydtype() {
        return sorder_ydtype;
    }
    public void setSorder_ydtype(String sorder_ydtype) {
        this.sorder_ydtype = sorder_ydtype;
    }
    public String getSorder_createtime() {
        return sorder_createtime;
    }
    public void setSorder_createtime(String sorder_createtime) {
        this.sorder_createtime = sorder_createtime;
    }
    public String getSorder_checktime() {
        return sorder_checktime;
    }
    public void setSorder_checktime(String sorder_checktime) {
        this.sorder_checktime = sorder_checktime;
    }
    public String getSorder_remark() {
        return sorder_remark;
    }
    public void setSorder_remark(String sorder_remark) {
        this.sorder_remark = sorder_remark;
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
    public String getSorder_state() {
        return sorder_state;
    }
    public void setSorder_state(String sorder_state) {
        // Stores the argument as given. An empty string here is indistinguishable from a bean
        // whose state was never set.
        this.sorder_state = sorder_state;
     }
}
