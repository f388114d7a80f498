package ui.data.device;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the bsoptions module, the bitstream options of the
 * parts (their categories) that the device properties dialog shows.
 */
public class bsoptions {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("bsoptions");

  private bsoptions() {
  }


  /** The handle of the bitstream options of the part of the name (made empty on first use, then kept). */
  public static long HABSInUtil_getGlobal(String name) {
    return STATE.memberHandle(DbObject.key("global", name));
  }

  /**
   * The category (the page of the device properties) of the bitstream option of the name among the
   * options at the handle (kept there under "category" with the name); empty for none.
   */
  public static String HABSInUtil_getCategory(long global, String property) {
    return DbObject.at(global, "BitstreamOptions").getString(DbObject.key("category", property));
  }
}
