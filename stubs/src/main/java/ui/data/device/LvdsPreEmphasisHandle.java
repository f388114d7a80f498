package ui.data.device;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the lvds pre emphasis handle objects of the database.
 * It keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class LvdsPreEmphasisHandle extends NativeObject {

  public LvdsPreEmphasisHandle(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public LvdsPreEmphasisHandle() {
    this(DbObject.create("LvdsPreEmphasisHandle").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LvdsPreEmphasisHandle");
  }

  public LvdsPreEmphasisValue getValue() {
    return DeviceData.constant(record(), "value", LvdsPreEmphasisValue.class);
  }
}
