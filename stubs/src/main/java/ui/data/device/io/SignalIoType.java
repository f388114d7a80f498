package ui.data.device.io;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the signal io type objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SignalIoType extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("SignalIoType");

  public static final int DIFFERENTIAL = DbObject.constant("SignalIoType.DIFFERENTIAL");
  public static final int UNKNOWN = DbObject.constant("SignalIoType.UNKNOWN");

  public SignalIoType(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SignalIoType() {
    this(DbObject.create("SignalIoType").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SignalIoType");
  }

  public static SignalIoType fromValue(int index) {
    return DeviceData.object(STATE, DbObject.key("fromValue", index), SignalIoType::new);
  }
}
