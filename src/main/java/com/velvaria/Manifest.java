/*
 * Exposes the app's single custom permission name as a string constant.
 */
package com.velvaria;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String JPUSH_MESSAGE="com.velvaria.permission.JPUSH_MESSAGE";
  }
}
