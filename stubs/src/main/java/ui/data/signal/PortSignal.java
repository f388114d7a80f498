package ui.data.signal;

import java.util.Collection;

import ui.data.ahier.PortDirection;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.hd.PlacementRules;
import ui.data.netlist.Terminal;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: a port signal of a design (a top-level port, or a bit
 * of a bus of ports). It keeps in Java what the program gives it (its name, direction, net,
 * terminal, interface and flags) and answers from that.
 */
public class PortSignal extends Signal implements DataObject {

  public PortSignal(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PortSignal");
  }

  public PortDirection getDirection() {
    return record().has("direction") ? record().getAs("direction", PortDirection.class) : PortDirection.UNKNOWN;
  }

  @Override
  public String getName() {
    return record().getString("name");
  }

  @Override
  public String getPath() {
    return record().getString("path");
  }

  public String getPortName() {
    return record().has("portName") ? record().getString("portName") : getName();
  }

  public int getPortId() {
    return record().getInt("portId");
  }

  public long getNative() {
    return getHandle();
  }

  /** The terminal of the port in the netlist: the hierarchy's terminal of a port (HierarchyNames). */
  public Terminal getTerminal() {
    return new ui.data.ahier.HierarchyNames(record().memberHandle("terminal"));
  }

  public Terminal getTerm() {
    return getTerminal();
  }

  /** The port of the design that the signal stands for: its terminal. */
  public Terminal getPort() {
    return getTerminal();
  }

  public Terminal getDriver() {
    return new Terminal(record().memberHandle("driver"));
  }

  /** The net of the netlist that the port drives or is driven by ("net"); null when it has none. */
  public ui.data.netlist.Net getNet() {
    long net = record().getHandle("net");
    return (net == 0) ? null : new ui.data.netlist.Net(net);
  }

  /** The interface that the signal belongs to, or null. */
  public SignalInterface getInterface() {
    long handle = record().getHandle("interface");
    return (handle != 0) ? new SignalInterface(handle) : null;
  }

  /** The package pin that the signal is placed on, or null when it is unplaced. */
  public ui.data.device.packaging.PackagePin getPackagePin() {
    long handle = record().getHandle("packagePin");
    return (handle != 0) ? new ui.data.device.packaging.PackagePin(handle) : null;
  }

  public ui.data.device.packaging.PackagePin getPin() {
    return getPackagePin();
  }

  /** The IO bank that the signal is placed in, or null when it is unplaced. */
  public ui.data.device.iobank.ConstraintHolder getBank(ui.data.Design design) {
    Collection<ui.data.device.iobank.ConstraintHolder> banks = design.getSignalTree().getBanks(design, this);
    return banks.isEmpty() ? null : banks.iterator().next();
  }

  public DataObject getHierSource() {
    return record().getAs("hierSource", DataObject.class);
  }

  public DataObject getSourceObject() {
    return record().getAs("sourceObject", DataObject.class);
  }

  public boolean isBlockedBy(PlacementRules rules) {
    return record().getBoolean(DbObject.key("blockedBy", (rules == null) ? 0L : rules.getHandle()));
  }

  public boolean isBusBit() {
    return record().getBoolean("busBit");
  }

  public boolean isBusMember() {
    return record().getBoolean("busMember");
  }

  public boolean isConnected() {
    return record().getBoolean("connected");
  }

  public boolean isFixed() {
    return record().getBoolean("fixed");
  }

  public boolean isHidden() {
    return record().getBoolean("hidden");
  }

  public boolean isNameLocked() {
    return record().getBoolean("nameLocked");
  }

  public boolean isTopLevel() {
    return record().getBoolean("topLevel");
  }

  /** The message of the last check of the signal's placement ("" when it found nothing wrong). */
  public String getMessage() {
    return DbObject.at(getHandle(), "PortSignal").getString("message");
  }

  /** The signal's name, as the tables' cells show a port. */
  @Override
  public String toString() {
    return getName();
  }
}
