package ui.data.noc;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the noc constraints objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NocConstraints extends NativeObject {

  public NocConstraints(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NocConstraints");
  }

  public TrafficSpec getTrafficSpec() {
    return new TrafficSpec(record().memberHandle("trafficSpec"));
  }

  /** The NoC of the device that the constraints are for ("device"); null before one is loaded. */
  public NocDevice getDevice() {
    long device = record().getHandle("device");
    return (device != 0) ? new NocDevice(device) : null;
  }

  /** The configuration of the NoC that the constraints ask for ("config"); null for none. */
  public NocConfig getConfig() {
    long config = record().getHandle("config");
    return (config != 0) ? new NocConfig(config) : null;
  }

  /** The configuration of the NoC that its solver found ("meSolution"); null before it ran. */
  public NocConfig getMeSolution() {
    long solution = record().getHandle("meSolution");
    return (solution != 0) ? new NocConfig(solution) : null;
  }

  /** Whether a constraint holds the path of the traffic (the list "constrainedPaths"). */
  public boolean isConstrained(NocTrafficPath path) {
    return path != null && record().list("constrainedPaths").contains(path.getHandle());
  }
}
