package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the preset list objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PresetList extends NativeObject {

  public PresetList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PresetList() {
    this(DbObject.create("PresetList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PresetList");
  }

  public int size() {
    return record().list("items").size();
  }

  public PresetIterator iterator() {
    return DeviceData.object(record(), "items", PresetIterator::new);
  }

  public PresetIterator presetIterator() {
    return DeviceData.object(record(), "presetIterator", PresetIterator::new);
  }
}
