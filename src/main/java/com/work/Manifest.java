/*
 * Holds a permission name string as a constant for other code to reference.
 */
package com.work;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.xbkj.OutWork.permission.JPUSH_MESSAGE";
  }
}
