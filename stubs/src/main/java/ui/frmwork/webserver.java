package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module webserver. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class webserver {

  private static final DbObject MODULE = DbObject.create("webserver");

  public static String getSiteUrl() {
    return MODULE.getString("siteUrl");
  }

  public static boolean isServerRunning() {
    return MODULE.getBoolean("serverRunning");
  }

  public static void startWebServer() {
    MODULE.set("startWebServer", true);
  }

  public static void stopWebServer() {
    MODULE.set("stopWebServer", true);
  }
}
