package ui.data.device.placement;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.cells.DeviceSlot;

/**
 * Stand-in for the native design database: the slot iterator objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SlotIterator extends NativeObject {

  public SlotIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public SlotIterator() {
    this(DbObject.create("SlotIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SlotIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public DeviceSlot nextSlot() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new DeviceSlot(handle);
  }
}
