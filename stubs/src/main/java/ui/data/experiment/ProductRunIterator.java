package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the product run iterator objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class ProductRunIterator extends NativeObject {

  public ProductRunIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ProductRunIterator() {
    this(DbObject.create("ProductRunIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ProductRunIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public ExperimentRun next() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new ExperimentRun(handle);
  }
}
