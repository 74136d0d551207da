/*
 * Holds a name, a MIME type and a value as three private strings, with no accessors.
 */
package com.belrimex.parking.volley.form;

public class FormFile {
	private String mName;
	private String mMime;
	private String mValue;

}
