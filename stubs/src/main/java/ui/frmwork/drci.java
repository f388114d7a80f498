package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module drci. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class drci {

  private static final DbObject MODULE = DbObject.create("drci");

  public static void DRCHelper_CreateRuleDeck(String name, String name2) {
    MODULE.member("DRCHelper").list("requests").add(DbObject.key("CreateRuleDeck", name, name2));
  }

  public static void DRCHelper_DeleteRuleDeck(String tempRuleDeckName) {
    MODULE.member("DRCHelper").list("requests").add(DbObject.key("DeleteRuleDeck", tempRuleDeckName));
  }

  public static String DRCHelper_getDRCProtobuf(String path, String name) {
    return MODULE.member("DRCHelper").getString(DbObject.key("DRCProtobuf", path, name));
  }
}
