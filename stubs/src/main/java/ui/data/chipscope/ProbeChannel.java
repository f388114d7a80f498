package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.netlist.InstTerm;

/**
 * Stand-in for the native design database: the probe channel objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ProbeChannel extends NativeObject {

  public ProbeChannel(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ProbeChannel() {
    this(DbObject.create("ProbeChannel").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ProbeChannel");
  }

  public InstTerm getTerm() {
    return record().getAs("term", InstTerm.class);
  }
}
