package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module driveri. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class driveri {

  private static final DbObject MODULE = DbObject.create("driveri");

  public static boolean checkLicense() {
    MODULE.list("requests").add(DbObject.key("checkLicense"));
    return MODULE.getBoolean("checkLicense");
  }

  public static boolean isBatchMode() {
    return MODULE.getBoolean("batchMode");
  }

  public static boolean isTclEventLoopRunning() {
    return MODULE.getBoolean("tclEventLoopRunning");
  }

  public static boolean isTclMode() {
    return MODULE.getBoolean("tclMode");
  }

  public static void jvmReady() {
    MODULE.set("jvmReady", true);
  }

  public static void jvmStopped() {
    MODULE.set("jvmStopped", true);
  }

  public static void tclInitFromJava(long nativeId) {
    MODULE.list("requests").add(DbObject.key("tclInitFromJava", nativeId));
  }

  public static void uninit() {
    MODULE.set("uninit", true);
  }
}
