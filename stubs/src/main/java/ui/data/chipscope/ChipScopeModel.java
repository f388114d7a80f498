package ui.data.chipscope;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the chip scope model objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ChipScopeModel extends NativeObject {

  public ChipScopeModel(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ChipScopeModel() {
    this(DbObject.create("ChipScopeModel").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ChipScopeModel");
  }

  public List<String> getProbes() {
    return record().strings("probes");
  }
}
