package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the preset iterator objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PresetIterator extends NativeObject {

  public PresetIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PresetIterator() {
    this(DbObject.create("PresetIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PresetIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public Preset next() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new Preset(handle);
  }

  public Preset nextPreset() {
    long handle = DeviceData.handleOf(record().next());
    return (handle == 0) ? null : new Preset(handle);
  }
}
