/*
 * Holds two permission name strings as constants inside a nested permission class.
 */
package com.alsanex;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.alsanex.permission.C2D_MESSAGE";
    public static final String MAPS_RECEIVE = "com.wang.map.permission.MAPS_RECEIVE";
  }
}
