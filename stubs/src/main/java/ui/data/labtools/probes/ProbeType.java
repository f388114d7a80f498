package ui.data.labtools.probes;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the probe type objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ProbeType extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("ProbeType");

  public static final int NONE = DbObject.constant("ProbeType.NONE");

  public ProbeType(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ProbeType() {
    this(DbObject.create("ProbeType").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ProbeType");
  }

  public static ProbeType fromChar(char value) {
    return DeviceData.object(STATE, DbObject.key("fromChar", value), ProbeType::new);
  }
}
