/*
 * Holds one fixed tag string and three mutable static strings that start empty.
 */
package app.util;

/**
 * 描述: 常量类
 */
public final class Constants {

  public static final String tag = "f";
  public static String channel = "";
  public static String source = "";
  public static String extra = "";
}
