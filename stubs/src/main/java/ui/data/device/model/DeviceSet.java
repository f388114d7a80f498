package ui.data.device.model;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the device set objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DeviceSet extends NativeObject {

  public ui.data.device.pins.DeviceConstraint constraint;
  public String name;
  public String connected;
  public int row;
  public int col;
  public String alias;
  public List<String> netNames;
  public String bankName;
  public List<String> members;

  public DeviceSet(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DeviceSet() {
    this(DbObject.create("DeviceSet").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DeviceSet");
  }
}
