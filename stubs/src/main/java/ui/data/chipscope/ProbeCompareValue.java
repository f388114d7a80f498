package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the probe compare value objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class ProbeCompareValue extends NativeObject {

  public ProbeCompareValue(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ProbeCompareValue() {
    this(DbObject.create("ProbeCompareValue").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ProbeCompareValue");
  }

  public String getProbe() {
    return record().getString("probe");
  }
}
