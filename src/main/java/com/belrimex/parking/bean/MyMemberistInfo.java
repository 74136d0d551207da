/*
 * Plain data holder for one record of twelve String fields. Each field has a getter and a setter
 * that return or overwrite it directly, with no checks or conversion. All fields begin as empty
 * strings, so an untouched bean reads back "" everywhere. A setter passed null makes the matching
 * getter return null.
 */
package com.belrimex.parking.bean;

public class MyMemberistInfo {
    /**
     * Package-private fields: other classes in this package can assign them without going through
     * the setters.
     */
    String seller_id = "" ;
    String user_id = "";
    String user_resid = "";
    String vip_phone = "" ;
    String vip_number = "" ;
    String vip_truename = "" ;
    /**
     * vip_createtime and vip_passtime are plain text, so any ordering the caller needs comes after
     * parsing them. String.compareTo on the empty default sorts it before any non-empty value.
     */
    String vip_createtime = "" ;
    String vip_passtime = "" ;
    String vip_balancestate = "" ;
    String vip_breaknote = "" ;
    String vip_state = "" ;
    String user_photo = "" ;
    
    public String getSeller_id() {
        return seller_id;
    }
    /**
     * Stores the argument unchanged, with no trimming or format check.
     */
    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }
    public String getUser_id() {
        return user_id;
    }
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    public String getUser_resid() {
        return user_resid;
    }
    public void setUser_resid(String user_resid) {
        this.user_resid = user_resid;
    }
    public String getVip_phone() {
        return vip_phone;
    }
    public void setVip_phone(String vip_phone) {
        this.vip_phone = vip_phone;
    }
    public String getVip_number() {
        return vip_number;
    }
    public void setVip_number(String vip_number) {
        this.vip_number = vip_number;
    }
    public String getVip_truename() {
        return vip_truename;
    }
    public void setVip_truename(String vip_truename) {
        this.vip_truename = vip_truename;
    }
    public String getVip_createtime() {
        return vip_createtime;
    }
    public void setVip_createtime(String vip_createtime) {
        this.vip_createtime = vip_createtime;
    }
    public String getVip_passtime() {
        return vip_passtime;
    }
    public void setVip_passtime(String vip_passtime) {
        this.vip_passtime = vip_passtime;
    }
    public String getVip_balancestate() {
        return vip_balancestate;
    }
    public void setVip_balancestate(String vip_balancestate) {
        this.vip_balancestate = vip_balancestate;
    }
    public String getVip_breaknote() {
        return vip_breaknote;
    }
    public void setVip_breaknote(String vip_breaknote) {
        this.vip_breaknote = vip_breaknote;
    }
    public String getVip_state() {
        return vip_state;
    }
    public void setVip_state(String vip_state) {
        this.vip_state = vip_state;
    }
    public String getUser_photo() {
        return user_photo;
    }
    public void setUser_photo(String user_photo) {
        this.user_photo = user_photo;
    }
}
