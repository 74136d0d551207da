/*
 * Holds a SharedPreferences field; setUserInfo returns an empty string every time.
 */
package com.belrimex.parking.bean;

import android.content.SharedPreferences;

public class MyGetAndSetUserinfo {
    SharedPreferences remdname;
    
    public String setUserInfo(){
        return "";
    }
}
