package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the default locations objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DefaultLocations extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("DefaultLocations");

  public DefaultLocations(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DefaultLocations() {
    this(DbObject.create("DefaultLocations").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DefaultLocations");
  }

  public static String forProject(Object object) {
    return STATE.getAs(DbObject.key("forProject", object), String.class);
  }
}
