package ui.data.signal;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: what the database keeps of a bus of port signals
 * besides its bits: the port of the netlist that the bus stands for. It keeps in Java what the
 * program gives it and answers from that; a native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class BusInfo extends NativeObject {

  public BusInfo(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BusInfo");
  }

  /** The port of the netlist that the bus stands for (its member "nativePort"). */
  public Port getNativePort() {
    return new Port(record().memberHandle("nativePort"));
  }
}
