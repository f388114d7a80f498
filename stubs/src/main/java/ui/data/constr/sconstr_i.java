package ui.data.constr;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module sconstr_i. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class sconstr_i {

  private static final DbObject MODULE = DbObject.create("sconstr_i");

  public static String SdcCreateGeneratedClockRename_writeStr(String clockName, boolean autoRename, String masterClock, String sourceClocks, String options) {
    MODULE.member("SdcCreateGeneratedClockRename").list("requests").add(DbObject.key("writeStr", clockName, autoRename, masterClock, sourceClocks, options));
    return MODULE.member("SdcCreateGeneratedClockRename").getString(DbObject.key("writeStr", clockName, autoRename, masterClock, sourceClocks, options));
  }
}
