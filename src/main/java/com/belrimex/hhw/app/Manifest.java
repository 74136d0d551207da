/*
 * Declares the JPush message permission name as a string constant.
 */
package com.belrimex.hhw.app;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String JPUSH_MESSAGE="com.belrimex.hhw.app.permission.JPUSH_MESSAGE";
  }
}
