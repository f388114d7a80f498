package ui.data.device;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the bsoptions module.
 */
public class bsoptions {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("bsoptions");

  private bsoptions() {
  }


  public static long HABSInUtil_getGlobal(String name) {
    return STATE.getLong(DbObject.key("HABSInUtil_getGlobal", name));
  }

  public static long HABSInUtil_getCategory(String name1, String name2) {
    return STATE.getLong(DbObject.key("HABSInUtil_getCategory", name1, name2));
  }
}
