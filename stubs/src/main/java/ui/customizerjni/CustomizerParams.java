package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the customizer params objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CustomizerParams extends NativeObject {

  public CustomizerParams(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public CustomizerParams() {
    this(DbObject.create("CustomizerParams").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CustomizerParams");
  }

  public int size() {
    return record().list("items").size();
  }

  public ParamEntryIterator entryIterator() {
    return DeviceData.object(record(), "entryIterator", ParamEntryIterator::new);
  }
}
