package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the value cache iterator objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class ValueCacheIterator extends NativeObject {

  public ValueCacheIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ValueCacheIterator() {
    this(DbObject.create("ValueCacheIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ValueCacheIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public ConfigMap nextValue() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new ConfigMap(handle);
  }
}
