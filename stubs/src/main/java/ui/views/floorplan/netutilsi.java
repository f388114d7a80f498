package ui.views.floorplan;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module netutilsi. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class netutilsi {

  private static final DbObject MODULE = DbObject.create("netutilsi");

  public static long HANUSdcNameLookup_findPinsMatching(long self, String name, long selInfo) {
    DbObject object = DbObject.at(self, "HANUSdcNameLookup");
    object.list("requests").add(DbObject.key("findPinsMatching", name, selInfo));
    return object.memberHandle(DbObject.key("findPinsMatching", name, selInfo));
  }
}
