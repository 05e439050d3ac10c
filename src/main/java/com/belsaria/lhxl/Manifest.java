/*
 * Exposes the app's custom permission name as a string constant.
 */
package com.belsaria.lhxl;

public final class Manifest {
  public static final class permission {
    public static final String lhxl = "getui.permission.GetuiService.com.belsaria.lhxl";
  }
}
