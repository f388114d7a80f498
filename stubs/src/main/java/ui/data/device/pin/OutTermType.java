package ui.data.device.pin;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the out term type objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class OutTermType extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("OutTermType");

  public static final int NONE = DbObject.constant("OutTermType.NONE");

  public OutTermType(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public OutTermType() {
    this(DbObject.create("OutTermType").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "OutTermType");
  }

  public String getName() {
    return record().getString("name");
  }

  public static OutTermType fromValue(int index) {
    return DeviceData.object(STATE, DbObject.key("fromValue", index), OutTermType::new);
  }

  @Override
  public String toString() {
    return getName();
  }

  /** The output termination of the code that the database gives a pin; null for none. */
  public static OutTermType fromCode(int code) {
    return code < 0 ? null : fromValue(code);
  }
}
