package ui.data.labtools;

import ui.data.chipscope.ChipScopeModel;
import ui.data.chipscope.MasterInterfaceRow;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the hw ila objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class HwIla extends NativeObject {

  public HwIla(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwIla() {
    this(DbObject.create("HwIla").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwIla");
  }

  public boolean isBusy() {
    return record().getBoolean("busy");
  }

  public String getName() {
    return record().getString("name");
  }

  public MasterInterfaceRow getMasterRow(ChipScopeModel chipScopeModel) {
    return DeviceData.object(record(), DbObject.key("masterRow", chipScopeModel), MasterInterfaceRow::new);
  }

  @Override
  public String toString() {
    return getName();
  }
}
