package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.netlist.InstTerm;

/**
 * Stand-in for the native design database: the debug channel objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DebugChannel extends NativeObject {

  public DebugChannel(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DebugChannel() {
    this(DbObject.create("DebugChannel").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DebugChannel");
  }

  public String getProbe() {
    return record().getString("probe");
  }

  public DebugPort getPort() {
    return DeviceData.object(record(), "port", DebugPort::new);
  }

  public String getTriggerTarget() {
    return record().getString("triggerTarget");
  }

  public Object getNet() {
    return record().getAs("net", Object.class);
  }

  public InstTerm getInstTerm() {
    return record().getAs("instTerm", InstTerm.class);
  }

  public int getIndex() {
    return record().getInt("index");
  }

  public Object getProbeNet() {
    return record().getAs("probeNet", Object.class);
  }

  public InstTerm getProbeTerm() {
    return record().getAs("probeTerm", InstTerm.class);
  }

  public String getSource() {
    return record().getString("source");
  }
}
