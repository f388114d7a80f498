package ui.data.labtools.probes;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the radix objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class Radix extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("Radix");

  public Radix(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Radix() {
    this(DbObject.create("Radix").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Radix");
  }

  public static String fromName(String name) {
    return STATE.getAs(DbObject.key("fromName", name), String.class);
  }
}
