package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.pinblock.PinBlock;

/**
 * Stand-in for the native design database: the pin block iterator objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class PinBlockIterator extends NativeObject {

  public PinBlockIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PinBlockIterator() {
    this(DbObject.create("PinBlockIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PinBlockIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public PinBlock nextPinBlock() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new PinBlock(handle);
  }
}
