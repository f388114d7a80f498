package ui.data.device;

import java.util.List;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the bsoptions module, the bitstream options of the
 * parts (their categories) that the device properties dialog shows. The options of a part are
 * those of its architecture, read from ARCHITECTURE.bitstream.csv of the data folder (see
 * DeviceData): name, type (an AttrType: ENUM, BOOLEAN, STRING, HEX), default, values (the values of
 * an ENUM, separated by spaces), category and description, one option a line.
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

  /** The bitstream options of the part (a Part of the catalog), their categories kept among the part's options. */
  public static List<DbObject> options(DbObject part) {
    List<DbObject> options = DeviceData.readTable(part.getString("architecture") + ".bitstream.csv", "BitstreamOption");
    DbObject global = DbObject.at(HABSInUtil_getGlobal(part.getString("name")), "BitstreamOptions");
    for (DbObject option : options) {
      global.set(DbObject.key("category", option.getString("name")), option.getString("category"));
    }
    return options;
  }
}
