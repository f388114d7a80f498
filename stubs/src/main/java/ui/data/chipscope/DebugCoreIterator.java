package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the debug core iterator objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class DebugCoreIterator extends NativeObject implements Iterable<DebugCore> {

  public DebugCoreIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DebugCoreIterator() {
    this(DbObject.create("DebugCoreIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DebugCoreIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public DebugCore nextCore() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new DebugCore(handle);
  }

  /** The cores from the iterator's start (for a for-each loop; hasNext/nextCore go on as they were). */
  @Override
  public java.util.Iterator<DebugCore> iterator() {
    java.util.List<DebugCore> cores = new java.util.ArrayList<>();
    for (java.util.Iterator<Object> items = record().iterator(); items.hasNext();) {
      long handle = DeviceData.handleOf(items.next());
      if (handle != 0) {
        cores.add(new DebugCore(handle));
      }
    }
    return cores.iterator();
  }
}
