package com.belrimex.parking.bean;

/**
 * Plain data holder for one record of ten String fields, each with a getter and a setter that
 * return or replace it unchanged. All fields start as empty strings, so an unset bean reads back
 * "" rather than null. No field is checked or converted, and any interpretation of the text is
 * left to callers.
 */
public class NewsCenterInfo {
    /**
     * Package-private fields: code in this package can assign them without using the setters.
     */
    String msg_id = "" ;
    String msg_title = "" ;
    String msg_content = "" ;
    String msg_userid = "" ;
    String msg_userphone = "" ;
    String msg_usertype = "" ;
    String msg_type = "" ;
    /**
     * Held as text, so a caller testing it must compare strings with equals. == on Strings
     * compares references and can fail even for equal text.
     */
    String msg_isdel = "" ;
    String msg_createtime = "" ;
    String msg_state = "" ;
    
    public String getMsg_id() {
        return msg_id;
    }
    public void setMsg_id(String msg_id) {
        this.msg_id = msg_id;
    }
    public String getMsg_title() {
        return msg_title;
    }
    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }
    public String getMsg_content() {
        return msg_content;
    }
    public void setMsg_content(String msg_content) {
        this.msg_content = msg_content;
    }
    public String getMsg_userid() {
        return msg_userid;
    }
    public void setMsg_userid(String msg_userid) {
        this.msg_userid = msg_userid;
    }
    public String getMsg_userphone() {
        return msg_userphone;
    }
    public void setMsg_userphone(String msg_userphone) {
        this.msg_userphone = msg_userphone;
    }
    public String getMsg_usertype() {
        return msg_usertype;
    }
    public void setMsg_usertype(String msg_usertype) {
        this.msg_usertype = msg_usertype;
    }
    public String getMsg_type() {
        return msg_type;
    }
    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }
    public String getMsg_isdel() {
        return msg_isdel;
    }
    public void setMsg_isdel(String msg_isdel) {
        this.msg_isdel = msg_isdel;
    }
    public String getMsg_createtime() {
        return msg_createtime;
    }
    public void setMsg_createtime(String msg_createtime) {
        this.msg_createtime = msg_createtime;
    }
    public String getMsg_state() {
        return msg_state;
    }
    public void setMsg_state(String msg_state) {
        this.msg_state = msg_state;
    }
}
