package ui.data.device;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the pkg module, the functions of the package data of a
 * device (its I/O standards and their attributes). It answers from the database objects behind
 * the handles it is given: the default of an attribute of an I/O standard is what the standard's
 * object keeps under "attrDefault(NAME,DIRECTION,MODE)"; "" when it keeps none.
 */
public class pkg {

  private pkg() {
  }

  /**
   * The default value of the attribute (ODT, ...) of the I/O standard for signals of the direction
   * (a PortDirection id) in banks of the mode (a ConstraintMode code); "" when the standard gives none.
   */
  public static String IOStandard_getAttrDefault(long ioStandard, String attribute, int direction, int mode) {
    return DbObject.at(ioStandard, "IoStandard").getString(DbObject.key("attrDefault", attribute, direction, mode));
  }
}
