package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the master interface row objects of the database, the
 * probes of an ILA's master row. It keeps in Java what the program gives it and answers from that;
 * a native object is a DbObject behind a handle of NativeObjectTable.
 */
public class MasterInterfaceRow extends NativeObject implements Iterable<DebugProbe> {

  public MasterInterfaceRow(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public MasterInterfaceRow() {
    this(DbObject.create("MasterInterfaceRow").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "MasterInterfaceRow");
  }

  /** The probes of the row (the ILA's master interface probes, its list "probes"), in their order. */
  @Override
  public java.util.Iterator<DebugProbe> iterator() {
    return ui.data.device.DeviceData.objects(record(), "probes", DebugProbe::new).iterator();
  }
}
