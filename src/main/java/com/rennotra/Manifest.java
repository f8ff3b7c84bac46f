/*
 * Holds the app-specific permission name as a compile-time string constant.
 */
package com.rennotra;

public final class Manifest {
  public static final class permission {
    public static final java.lang.String C2D_MESSAGE="com.example.newsapp.android.prod.permission.C2D_MESSAGE";
  }
}
