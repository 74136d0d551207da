package com.belrimex.parking.bean;

import com.google.gson.annotations.Expose;

public class SellerServicesInfo {
    @Expose
    String seller_id = "" ;
    @Expose
    String seller_service = "" ;
    
    public String getSeller_id() {
        return seller_id;
    }
    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }
    public String getSeller_service() {
        return seller_service;
    }
    public void setSeller_service(String seller_service) {
        this.seller_service = seller_service;
    }
}
