package ui.data.signal;

import java.util.List;
import java.util.stream.Collectors;

import ui.data.ahier.HierTerminal;
import ui.data.ahier.PortDirection;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the signal manager of a netlist, the same native
 * object as its signal tree (see getTree and signali: the handles of its port signals in the list
 * "signals", of its buses in "buses"). It keeps in Java what the program gives it and answers from
 * that; a native object is a DbObject behind a handle of NativeObjectTable.
 */
public class SignalManager extends SignalTree {

  public SignalManager(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SignalManager");
  }

  public BusSignal findBusSignal(String name) {
    DbObject found = record().find("buses", name);
    return (found == null) ? null : new BusSignal(found.handle());
  }

  /** The port signal of the name, or null. */
  public PortSignal findPortSignal(String name) {
    for (PortSignal signal : getAllSignals()) {
      if (name.equals(signal.getName())) {
        return signal;
      }
    }
    return null;
  }

  public PortSignal findPort(String name) {
    return findPortSignal(name);
  }

  /** The buses of port signals, in the order they were made. */
  public List getAllBuses() {
    return getBusSignals();
  }

  public List<BusSignal> getBusSignals() {
    return record().objects("buses").stream().map(bus -> new BusSignal(bus.handle())).collect(Collectors.toList());
  }

  /** The port signals, in the order they were made (handles of the list "signals"). */
  public java.util.ArrayList<PortSignal> getAllSignals() {
    return record().list("signals").stream().map(h -> new PortSignal(DbObject.asLong(h))).collect(Collectors.toCollection(java.util.ArrayList::new));
  }

  public java.util.ArrayList<PortSignal> getPortSignals() {
    return getAllSignals();
  }

  /** The bus that the signal is a bit of, or null. */
  public BusSignal getBus(PortSignal signal) {
    long bus = DbObject.forObject(signal).getHandle("bus");
    return (bus != 0) ? new BusSignal(bus) : null;
  }

  /** The package pin that the signal is placed on, or null. */
  public ui.data.device.packaging.PackagePin getPackagePin(Object design, PortSignal signal) {
    return signal.getPackagePin();
  }

  /** The signals placed on the package pin. */
  public PinList getPinSignals(Object design, ui.data.device.packaging.PackagePin pin) {
    PinList signals = new PinList();
    for (PortSignal signal : getAllSignals()) {
      ui.data.device.packaging.PackagePin placed = signal.getPackagePin();
      if (placed != null && placed.getHandle() == pin.getHandle()) {
        signals.add(signal);
      }
    }
    return signals;
  }

  /** The other signal of the signal's differential pair, or null. */
  public PortSignal getPairedSignal(PortSignal signal) {
    long paired = DbObject.forObject(signal).getHandle("pairedSignal");
    return (paired != 0) ? new PortSignal(paired) : null;
  }

  /** The IO standard set on the signal, or null. */
  public ui.data.device.io.IoStandard getIoStandard(Object design, PortSignal signal) {
    long standard = DbObject.forObject(signal).getHandle("ioStandard");
    return (standard != 0) ? new ui.data.device.io.IoStandard(standard) : null;
  }

  /** The input termination set on the signal, or null. */
  public ui.data.device.InputTerm getInputTerm(Object design, PortSignal signal) {
    return DbObject.forObject(signal).getAs("inputTerm", ui.data.device.InputTerm.class);
  }

  /** The output termination set on the signal, or null. */
  public ui.data.device.pins.OutputTerm getOutputTerm(Object design, PortSignal signal) {
    return DbObject.forObject(signal).getAs("outputTerm", ui.data.device.pins.OutputTerm.class);
  }

  /** The signal of the terminal (the one whose terminal it is), or null. */
  public Signal getSignalFor(ui.data.netlist.Terminal terminal) {
    for (PortSignal signal : getAllSignals()) {
      if (signal.getTerminal().getHandle() == terminal.getHandle()) {
        return new Signal(signal.getHandle());
      }
    }
    return null;
  }

  /** The signal of the netlist's port (the one of the same name), or null. */
  public Signal findSignal(ui.data.netlist.Port port) {
    PortSignal signal = findPortSignal(port.getName());
    return (signal != null) ? new Signal(signal.getHandle()) : null;
  }

  /** The bus of the name as an item of a report, or null. */
  public BusBit findBusBit(String name) {
    BusSignal bus = findBusSignal(name);
    return (bus != null) ? new BusBit(bus.getHandle()) : null;
  }

  /** The port signal of the names of a hierarchy (the one of the same name), or null. */
  public PortSignal resolvePort(ui.data.ahier.HierarchyNames names) {
    return findPortSignal(names.getName());
  }

  /**
   * The bus signal of a bus of the hierarchy (the one of the same name), or null; the two are
   * linked from then on (see resolveHierarchy).
   */
  public BusSignal resolveBus(ui.data.prefs.DataDesign design, ui.data.ahier.HierarchyBus bus) {
    BusSignal signal = (bus == null) ? null : findBusSignal(bus.getName());
    if (signal != null) {
      DbObject.at(signal.getHandle(), "BusSignal").set("hierarchyBus", bus.getHandle());
    }
    return signal;
  }

  /** The bus of the hierarchy that the bus signal was resolved from, or null when none was. */
  public ui.data.ahier.HierarchyBus resolveHierarchy(ui.data.prefs.DataDesign design, BusSignal bus) {
    long hierarchyBus = (bus == null) ? 0 : DbObject.at(bus.getHandle(), "BusSignal").getHandle("hierarchyBus");
    return (hierarchyBus != 0) ? new ui.data.ahier.HierarchyBus(hierarchyBus) : null;
  }

  /** The port signals of the memory controller. */
  public List<PortSignal> getControllerSignals(Object design, Controller controller) {
    return (controller == null) ? new java.util.ArrayList<>() : controller.getSignals();
  }

  /** Whether the signal is single-ended or one of a differential pair: by its pair type. */
  public ui.data.device.io.IoSignalType getIoSignalType(PortSignal signal) {
    switch (getPairType(signal)) {
      case DIFFERENTIAL:
        return ui.data.device.io.IoSignalType.DIFFERENTIAL;
      case SINGLE:
      case NONE:
        return ui.data.device.io.IoSignalType.SINGLE;
      default:
        return ui.data.device.io.IoSignalType.UNKNOWN;
    }
  }

  /**
   * The pair type of the signal: the one set on it ("pairType"), else DIFFERENTIAL when it has a
   * paired signal and NONE when it has not.
   */
  public ui.data.device.iostd.PairType getPairType(PortSignal signal) {
    ui.data.device.iostd.PairType type = DbObject.forObject(signal).getAs("pairType", ui.data.device.iostd.PairType.class);
    if (type != null) {
      return type;
    }
    return (getPairedSignal(signal) != null) ? ui.data.device.iostd.PairType.DIFFERENTIAL : ui.data.device.iostd.PairType.NONE;
  }

  /**
   * The port signal of a terminal or net of the top: the one whose terminal, or whose net
   * ("net"), it is; null when it is no port's.
   */
  public PortSignal getSignal(Object object) {
    if (!(object instanceof NativeObject)) {
      return null;
    }
    long handle = ((NativeObject) object).getHandle();
    for (PortSignal signal : getAllSignals()) {
      DbObject record = DbObject.forObject(signal);
      if (record.getHandle("terminal") == handle || record.getHandle("net") == handle) {
        return signal;
      }
    }
    return null;
  }

  /**
   * The signal group placed on the byte group: the one that the design's I/O planner has on it
   * (see grip.getNbyte); null when none is.
   */
  public SignalGroup getSignalGroup(Object design, ByteGroup group) {
    if (group == null || !(design instanceof ui.data.Design)) {
      return null;
    }
    long manager = ui.project.projecti.Design_getGripMgr(((ui.data.Design) design).getHandle());
    long found = ui.data.grip.grip.getNbyte(manager, group.getHandle());
    return (found != 0) ? new SignalGroup(found) : null;
  }

  public boolean hasIoStandard(Object object, PortSignal signal) {
    return record().getBoolean(DbObject.key("ioStandard", object, signal));
  }

  public boolean supportsInputTerm(Object object, Object standard, PortDirection portDirection) {
    record().list("requests").add(DbObject.key("supportsInputTerm", object, standard, portDirection));
    return record().getBoolean(DbObject.key("supportsInputTerm", object, standard, portDirection));
  }

  /** The signal tree of the netlist: the project's view of the same native object. */
  public SignalTree getTree() {
    return new SignalTree(getHandle());
  }

  /** Whether the IO standard supports an output termination for the direction (see SignalTree). */
  public boolean supportsOutputTerm(ui.data.Design design, ui.data.device.io.IoStandard standard, PortDirection direction) {
    return getTree().isOutTermSupported(design, standard, direction);
  }
}
