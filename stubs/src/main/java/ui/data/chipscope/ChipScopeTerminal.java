package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.prefs.DataItem;

/**
 * Stand-in for the native design database: the chip scope terminal objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class ChipScopeTerminal extends NativeObject {

  public ChipScopeTerminal(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ChipScopeTerminal() {
    this(DbObject.create("ChipScopeTerminal").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ChipScopeTerminal");
  }

  public DataItem getItem() {
    return record().getAs("item", DataItem.class);
  }
}
