package ui.data.signal;

import java.util.List;
import java.util.stream.Collectors;

import ui.data.ahier.HierTerminal;
import ui.data.ahier.PortDirection;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the signal manager objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SignalManager extends NativeObject {

  public SignalManager(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SignalManager");
  }

  public BusSignal findBusSignal(String name) {
    DbObject found = record().find("busSignal", name);
    return (found == null) ? null : new BusSignal(found.handle());
  }

  public PortSignal findPortSignal(String name) {
    record().list("requests").add(DbObject.key("findPortSignal", name));
    return record().getAs(DbObject.key("findPortSignal", name), PortSignal.class);
  }

  public List getAllBuses() {
    return record().list("allBuses");
  }

  public List<PortSignal> getAllSignals() {
    return record().list("allSignals").stream().filter(PortSignal.class::isInstance).map(PortSignal.class::cast).collect(Collectors.toList());
  }

  public BusSignal getBus(PortSignal signal) {
    return new BusSignal(record().memberHandle(DbObject.key("bus", signal)));
  }

  public void getControllerSignals(Object object, Controller object2) {
    record().list("requests").add(DbObject.key("getControllerSignals", object, (object2 == null) ? 0L : object2.getHandle()));
  }

  public int getIoSignalType(PortSignal signal) {
    return record().getInt(DbObject.key("ioSignalType", signal));
  }

  public int getPairType(PortSignal signal) {
    return record().getInt(DbObject.key("pairType", signal));
  }

  public Signal getSignal(HierTerminal object) {
    return new Signal(record().memberHandle(DbObject.key("signal", (object == null) ? 0L : object.getHandle())));
  }

  public SignalGroup getSignalGroup(Object object, ByteGroup group) {
    return new SignalGroup(record().memberHandle(DbObject.key("signalGroup", object, (group == null) ? 0L : group.getHandle())));
  }

  public boolean hasIoStandard(Object object, PortSignal signal) {
    return record().getBoolean(DbObject.key("ioStandard", object, signal));
  }

  public boolean supportsInputTerm(Object object, Object standard, PortDirection portDirection) {
    record().list("requests").add(DbObject.key("supportsInputTerm", object, standard, portDirection));
    return record().getBoolean(DbObject.key("supportsInputTerm", object, standard, portDirection));
  }
}
