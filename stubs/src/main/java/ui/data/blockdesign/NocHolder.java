package ui.data.blockdesign;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the noc holder objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NocHolder extends NativeObject {

  public NocHolder(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NocHolder");
  }

  /** The configuration of the NoC of the block designs ("config"); null for none. */
  public ui.data.noc.NocConfig getConfig() {
    long config = record().getHandle("config");
    return (config != 0) ? new ui.data.noc.NocConfig(config) : null;
  }

  /** The model of the NoC of the device ("nocModel"); null before one is loaded. */
  public ui.data.noc.NocModel getNocModel() {
    long model = record().getHandle("nocModel");
    return (model != 0) ? new ui.data.noc.NocModel(model) : null;
  }

  /** The NoC of the device that the block designs target ("device"); null for none. */
  public ui.data.noc.NocDevice getDesignNetlistInfo() {
    long device = record().getHandle("device");
    return (device != 0) ? new ui.data.noc.NocDevice(device) : null;
  }

  /** The traffic that the block designs ask of the NoC ("trafficSpec"), made with them. */
  public ui.data.noc.TrafficSpec getDelayModel() {
    return new ui.data.noc.TrafficSpec(record().memberHandle("trafficSpec"));
  }
}
