package ui.data.netlist;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ui.data.ahier.HierSource;
import ui.data.ahier.NetInstance;
import ui.data.ahier.NetRole;
import ui.data.containers.DbObject;
import ui.data.prefs.Netlist;

/**
 * Stand-in for the native design database: a net of a flat netlist, the instance of a net of the
 * hierarchy that the terminals of the cells reach. Its object keeps its "name", its "role" (a
 * NetRole, none for a signal net), and the handles of its drivers (list "drivers", the sources
 * that drive it), loads (list "loads", the instance terminals it reaches) and pins (list
 * "instTerms"); its ports are the signals on it (see terminalIterator). Its name in a netlist is
 * the one kept under "name(NETLIST)", else its own.
 */
public class Net extends NetInstance {

  public Net(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Net");
  }

  /** The net's name, as lists show it. */
  @Override
  public String toString() {
    return getName();
  }
  /** The context of the net's hierarchy in the container (the netlist): its member "hierContext". */
  public ui.data.ahier.HierContext getContext(ui.data.ahier.HierContainer container) {
    return new ui.data.ahier.HierContext(DbObject.forObject(container).memberHandle("hierContext"));
  }


  public long getNativePtr() {
    return getHandle();
  }

  /** The name of the net in the netlist: the one kept for the netlist, else its own name. */
  public String nameIn(Netlist netlist) {
    String key = DbObject.key("name", (netlist == null) ? 0L : netlist.getHandle());
    return record().has(key) ? record().getString(key) : record().getString("name");
  }

  public String getName(Netlist netlist) {
    return nameIn(netlist);
  }

  public String getDisplayName(Netlist netlist) {
    return nameIn(netlist);
  }

  /** The role of the net (power, ground), or null for a signal net. */
  public NetRole getRole() {
    return record().getAs("role", NetRole.class);
  }

  /** The sources that drive the net. */
  public Collection<HierSource> getDrivers(Netlist netlist) {
    List<HierSource> drivers = new ArrayList<>();
    for (Object driver : record().list("drivers")) {
      drivers.add(new HierSource(DbObject.asLong(driver)));
    }
    return drivers;
  }

  /** The instance terminals that the net reaches. */
  public Collection<InstTerm> getLoads(Netlist netlist) {
    List<InstTerm> loads = new ArrayList<>();
    for (Object load : record().list("loads")) {
      loads.add(new InstTerm(DbObject.asLong(load)));
    }
    return loads;
  }

  public int getPinCount() {
    return record().list("instTerms").size();
  }

  public int getPortCount() {
    int count = 0;
    for (ui.data.ahier.TerminalIterator ports = terminalIterator(); ports.hasNext(); ports.nextTerminal()) {
      count++;
    }
    return count;
  }
}
