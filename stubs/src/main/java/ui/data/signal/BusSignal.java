package ui.data.signal;

import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import ui.data.ahier.PinDirection;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the bus signal objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BusSignal extends NativeObject implements DataObject {

  public BusSignal(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BusSignal");
  }

  public DiffSignalIterator bitIterator() {
    record().list("requests").add(DbObject.key("bitIterator"));
    return new DiffSignalIterator(record().memberHandle("bitIterator"));
  }

  public List<Object> getBits() {
    return record().list("bits");
  }

  public void getBusInfo() {
    record().set("getBusInfo", true);
  }

  public Iterator getDiffSignals() {
    return record().list("diffSignals").iterator();
  }

  public PinDirection getDirection() {
    return record().getAs("direction", PinDirection.class);
  }

  public int getLsb() {
    return record().getInt("lsb");
  }

  public List<Object> getMembers() {
    return record().list("members");
  }

  public int getMsb() {
    return record().getInt("msb");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getPath() {
    return record().getString("path");
  }

  public List<Object> getPins() {
    return record().list("pins");
  }

  public List<PortSignal> getPorts() {
    return record().list("ports").stream().filter(PortSignal.class::isInstance).map(PortSignal.class::cast).collect(Collectors.toList());
  }

  public SignalIterator getSignals() {
    return new SignalIterator(record().memberHandle("signals"));
  }

  public int getWidth() {
    return record().getInt("width");
  }

  public boolean isConnected() {
    return record().getBoolean("connected");
  }
}
