package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the spec iterator objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SpecIterator extends NativeObject {

  public SpecIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SpecIterator() {
    this(DbObject.create("SpecIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SpecIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public ReportSpec nextSpec() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new ReportSpec(handle);
  }
}
