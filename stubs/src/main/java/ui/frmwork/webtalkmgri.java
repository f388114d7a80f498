package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module webtalkmgri. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class webtalkmgri {

  private static final DbObject MODULE = DbObject.create("webtalkmgri");

  public static boolean WebTalkMgr_isUserEnabled() {
    return MODULE.member("WebTalkMgr").getBoolean("userEnabled");
  }
}
