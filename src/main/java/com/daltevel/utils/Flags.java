/*
 * Language switch for labels: isChinese returns true on every call.
 */
package com.daltevel.utils;

public class Flags {
  public static boolean isChinese() {
    return true;
  }
}
