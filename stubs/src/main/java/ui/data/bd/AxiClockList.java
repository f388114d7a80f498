package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the lists of AXI clock ports that an IP's metadata
 * names. It keeps in Java what the program gives it and answers from that; a native object is a
 * DbObject behind a handle of NativeObjectTable.
 */
public class AxiClockList extends NativeObject {

  public AxiClockList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public AxiClockList() {
    this(DbObject.create("AxiClockList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AxiClockList");
  }

  /** Adds the clock port of the block design to the list. */
  public void add(ui.data.addr.InterfacePort interfacePort) {
    DeviceData.add(record(), "items", interfacePort);
  }
}
