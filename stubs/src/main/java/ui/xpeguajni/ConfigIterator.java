package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the config iterator objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ConfigIterator extends NativeObject {

  public ConfigIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ConfigIterator() {
    this(DbObject.create("ConfigIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ConfigIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public ConfigEntry nextEntry() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new ConfigEntry(handle);
  }

  public ConfigEntry nextConfig() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new ConfigEntry(handle);
  }

  public ConfigEntry next() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new ConfigEntry(handle);
  }

  /**
   * The entry at the cursor, after which the cursor is on the next one (a walk by current() alone
   * reads the entries in order, as the family options dialog does); null at the end.
   */
  public ConfigEntry current() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new ConfigEntry(handle);
  }
}
