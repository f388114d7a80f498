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

  /** The probe of the debug core that the channel is. */
  public DebugProbe getProbe() {
    return DeviceData.object(record(), "probe", DebugProbe::new);
  }

  public DebugPort getPort() {
    return DeviceData.object(record(), "port", DebugPort::new);
  }

  public String getTriggerTarget() {
    return record().getString("triggerTarget");
  }

  /** The net connected to the channel; null when none is. */
  public ui.data.netlist.Net getNet() {
    long net = record().getLong("net");
    return (net != 0) ? new ui.data.netlist.Net(net) : null;
  }

  public InstTerm getInstTerm() {
    return record().getAs("instTerm", InstTerm.class);
  }

  public int getIndex() {
    return record().getInt("index");
  }

  /** The design objects that the channel reaches: the net that it probes and the net on it. */
  public java.util.List<ui.data.prefs.DataObject> getObjects() {
    java.util.List<ui.data.prefs.DataObject> objects = new java.util.ArrayList<>();
    for (ui.data.netlist.Net net : new ui.data.netlist.Net[] {getProbeNet(), getNet()}) {
      if (net != null && !objects.contains(net)) {
        objects.add(net);
      }
    }
    return objects;
  }

  /** The net that the channel probes; null when it probes none. */
  public ui.data.netlist.Net getProbeNet() {
    long net = record().getLong("probeNet");
    return (net != 0) ? new ui.data.netlist.Net(net) : null;
  }

  public InstTerm getProbeTerm() {
    return record().getAs("probeTerm", InstTerm.class);
  }

  /** The terminal that drives the channel's probe. */
  public InstTerm getSource() {
    return DeviceData.object(record(), "source", InstTerm::new);
  }
}
