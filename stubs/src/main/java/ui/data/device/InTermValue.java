package ui.data.device;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the in term value objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class InTermValue extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("InTermValue");

  public InTermValue(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public InTermValue() {
    this(DbObject.create("InTermValue").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InTermValue");
  }

  public static InTermValue fromValue(int index) {
    return DeviceData.object(STATE, DbObject.key("fromValue", index), InTermValue::new);
  }
}
