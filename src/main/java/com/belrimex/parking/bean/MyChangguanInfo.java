/*
 * Data holder for one record with six @Expose String fields and two lists of nested records,
 * Photoinfo and project, each made of @Expose String fields. When Gson is built with
 * excludeFieldsWithoutExposeAnnotation, only annotated fields are written or read. In that mode
 * the two list fields are skipped and keep whatever the constructor or setters put there; without
 * that option @Expose has no effect. Strings start empty and lists start as empty ArrayLists, so
 * getters return "" or an empty list rather than null until a setter replaces them.
 */
package com.belrimex.parking.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class MyChangguanInfo {
    @Expose
    String seller_id = "" ;
    @Expose
    String seller_name = "" ;
    @Expose
    String seller_linkphone = "" ;
    @Expose
    String seller_mainphoto = "" ;
    @Expose
    String seller_remark = "" ;
    @Expose
    String seller_service = "" ;
    /**
     * Initialized so callers can iterate or add without a null check; calling the setter with null
     * removes that guarantee.
     */
    List<Photoinfo> seller_photos = new ArrayList<MyChangguanInfo.Photoinfo>();
    List<project> seller_cates = new ArrayList<MyChangguanInfo.project>();
    
    public String getSeller_id() {
        return seller_id;
    }
    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }
    public String getSeller_name() {
        return seller_name;
    }
    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }
    public String getSeller_linkphone() {
        return seller_linkphone;
    }
    public void setSeller_linkphone(String seller_linkphone) {
        this.seller_linkphone = seller_linkphone;
    }
    public String getSeller_mainphoto() {
        return seller_mainphoto;
    }
    public void setSeller_mainphoto(String seller_mainphoto) {
        this.seller_mainphoto = seller_mainphoto;
    }
    public String getSeller_remark() {
        return seller_remark;
    }
    public void setSeller_remark(String seller_remark) {
        this.seller_remark = seller_remark;
    }
    public String getSeller_service() {
        return seller_service;
    }
    public void setSeller_service(String seller_service) {
        this.seller_service = seller_service;
    }
    /**
     * The list setters keep the caller's list reference and the getters hand back that same
     * object. Adding to or removing from a returned list therefore changes this bean, and a list
     * passed in stays shared with its caller.
     */
    public List<Photoinfo> getSeller_photos() {
        return seller_photos;
    }
    public void setSeller_photos(List<Photoinfo> seller_photos) {
        this.seller_photos = seller_photos;
    }
    public List<project> getSeller_cates() {
        return seller_cates;
    }
    public void setSeller_cates(List<project> seller_cates) {
        this.seller_cates = seller_cates;
    }

    /**
     * Photoinfo is a non-static inner class, so Java can only construct it through an existing
     * MyChangguanInfo, as outer.new Photoinfo(). Each instance keeps a hidden reference to that
     * outer object.
     */
    public class Photoinfo{
        
         @Expose String sellerphoto_id = "";
         /**
          * This seller_id is a separate field from the outer one, and nothing here keeps the two
          * in step.
          */
         @Expose String seller_id = "";
         @Expose String seller_photo = "";
        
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
    
    /**
     * project is also a non-static inner class with the same construction rule as Photoinfo. Its
     * lowercase name is used as it stands by the seller_cates list type above.
     */
    public class project{
        @Expose String sellercate_id = "";
        /**
         * As in Photoinfo, seller_id and cate_id here are independent of the outer record's
         * fields, and no code ties their values together.
         */
        @Expose String seller_id = "";
        @Expose String cate_id = "";
        @Expose String cate_name = "";
        @Expose String sellercate_state = "";
        @Expose String cate_state = "";
        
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
   
}
