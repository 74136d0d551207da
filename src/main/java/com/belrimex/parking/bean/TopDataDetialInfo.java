package com.belrimex.parking.bean;

/**
 * Plain holder of five String fields with getters and setters that return or replace them
 * unchanged. All fields start as empty strings, so an unset bean reads back "" rather than null.
 */
public class TopDataDetialInfo {
    
    /**
     * Package-private, so code in this package may bypass the setters.
     */
    String seller_id = "" ;
    String course_week = "" ;
    String course_date = "" ;
    String cate_id = "" ;
    String cate_name = "" ;
    
    public String getSeller_id() {
        return seller_id;
    }
    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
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
}
