/*
 * Adds a postData callback that takes a string to the combined success-and-error listener.
 */
package com.belrimex.parking.volley.net;

public interface DataResponseListener<T> extends ResponseListener<T> {
    void postData(String data);
}
