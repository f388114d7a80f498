package ui.data.device;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the pre emphasis handle objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class PreEmphasisHandle extends NativeObject {

  public PreEmphasisHandle(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PreEmphasisHandle() {
    this(DbObject.create("PreEmphasisHandle").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PreEmphasisHandle");
  }

  public PreEmphasisValue getValue() {
    return DeviceData.constant(record(), "value", PreEmphasisValue.class);
  }
}
