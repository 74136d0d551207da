/*
 * Data holder pairing three @Expose String fields with a list of cateDetial entries, each carrying
 * five @Expose String fields. With a Gson instance that excludes unannotated fields, the list
 * field is not exposed, so it is neither written nor read; otherwise @Expose has no effect.
 * Strings default to empty and the list to an empty ArrayList, so reads return "" or an empty list
 * until replaced.
 */
package com.belrimex.parking.bean;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

public class MyFieldInfo {
    @Expose
    String sellercate_id = "" ;
    @Expose
    String cate_name = "" ;
    @Expose
    String cate_id =""; 
    
    /**
     * The setter keeps the caller's list and the getter returns this same object, so changes made
     * through either reference show up in both.
     */
    List<cateDetial> seller_spacelist = new ArrayList<MyFieldInfo.cateDetial>();

    
    
    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getSellercate_id() {
        return sellercate_id;
    }

    public void setSellercate_id(String sellercate_id) {
        this.sellercate_id = sellercate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public List<cateDetial> getSeller_spacelist() {
        return seller_spacelist;
    }

    public void setSeller_spacelist(List<cateDetial> seller_spacelist) {
        this.seller_spacelist = seller_spacelist;
    }

    /**
     * Non-static inner class: constructing it needs an enclosing MyFieldInfo, as outer.new
     * cateDetial().
     */
    public class cateDetial{
        @Expose String space_id = "" ;
        @Expose String seller_id = "" ;
        /**
         * Holds its own sellercate_id copy, and nothing checks it against the outer one.
         */
        @Expose String sellercate_id = "" ;
        @Expose String space_name = "" ;
        @Expose String space_state = "" ;
        
        public String getSpace_id() {
            return space_id;
        }
        public void setSpace_id(String space_id) {
            this.space_id = space_id;
        }
        public String getSeller_id() {
            return seller_id;
        }
        public void setSeller_id(String seller_id) {
            this.seller_id = seller_id;
        }
        public String getSellercate_id() {
            return sellercate_id;
        }
        public void setSellercate_id(String sellercate_id) {
            this.sellercate_id = sellercate_id;
        }
        public String getSpace_name() {
            return space_name;
        }
        public void setSpace_name(String space_name) {
            this.space_name = space_name;
        }
        public String getSpace_state() {
            return space_state;
        }
        public void setSpace_state(String space_state) {
            this.space_state = space_state;
        }
    }
}
