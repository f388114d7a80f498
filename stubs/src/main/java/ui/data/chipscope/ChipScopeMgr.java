package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the chip scope mgr objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ChipScopeMgr extends NativeObject {

  public ChipScopeMgr(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ChipScopeMgr() {
    this(DbObject.create("ChipScopeMgr").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ChipScopeMgr");
  }

  /** An iterator over the debug cores of the netlist (the manager's "cores"), in their order. */
  public DebugCoreIter coreIterator() {
    return new DebugCoreIter(record().createIterator("cores"));
  }

  public DebugCore getCoreFor(Object object) {
    return DeviceData.object(record(), DbObject.key("coreFor", object), DebugCore::new);
  }

  /**
   * The debug model of the netlist (handle2) of the project (handle1): one for each netlist,
   * made on first use; null for no netlist.
   */
  public static ChipScopeMgr forNetlist(long handle1, long handle2) {
    if (!DbObject.isObject(handle2)) {
      return null;
    }
    return new ChipScopeMgr(DbObject.of(handle2).memberHandle("chipScopeMgr"));
  }
}
