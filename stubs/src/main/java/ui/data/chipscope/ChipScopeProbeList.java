package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the chip scope probe list objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class ChipScopeProbeList extends NativeObject {

  public ChipScopeProbeList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ChipScopeProbeList() {
    this(DbObject.create("ChipScopeProbeList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ChipScopeProbeList");
  }

  public void add(ChipScopeProbe chipScopeProbe) {
    DeviceData.add(record(), "items", chipScopeProbe);
  }

  public int size() {
    return record().list("items").size();
  }
}
