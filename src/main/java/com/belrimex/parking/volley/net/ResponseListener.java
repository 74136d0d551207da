/*
 * Combines Volley's success and error callbacks in one type, so a request needs only one listener.
 */
package com.belrimex.parking.volley.net;

import com.android.volley.Response;

public interface ResponseListener<T> extends Response.ErrorListener, Response.Listener<T> {
}
