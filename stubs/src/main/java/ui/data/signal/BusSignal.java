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
public class BusSignal extends SignalBus implements DataObject {

  public BusSignal(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BusSignal");
  }

  /** The bits of the bus (its list "bits"), as a new iterator. */
  public DiffSignalIterator bitIterator() {
    return new DiffSignalIterator(record().createIterator("bits"));
  }

  /** The signals of the bits (its list "bits": signals or their handles). */
  public List<PortSignal> getBits() {
    return record().list("bits").stream().map(SignalIterator::signalOf).filter(java.util.Objects::nonNull).collect(Collectors.toList());
  }

  /** The signal of the bit at the index (0 the first of the list "bits"); null past the last. */
  public PortSignal getBit(int index) {
    List<PortSignal> bits = getBits();
    return (index >= 0 && index < bits.size()) ? bits.get(index) : null;
  }

  /** What the database keeps of the bus besides its bits (its member "busInfo"). */
  public BusInfo getBusInfo() {
    return new BusInfo(record().memberHandle("busInfo"));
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

  /** The signals of the bus: its bits (see getBits). */
  public List<PortSignal> getMembers() {
    return getBits();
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

  /** The signals of the bus's bits (the same as getBits). */
  public List<PortSignal> getPins() {
    return getBits();
  }

  /** The signals of the bus's bits (the same as getBits). */
  public List<PortSignal> getPorts() {
    return getBits();
  }

  /** The signals of the bus's bits, as a new iterator. */
  public SignalIterator getSignals() {
    return new SignalIterator(record().createIterator("bits"));
  }

  /** Adds a bit to the bus (its list "bits"). */
  public void addBit(PortSignal signal) {
    record().list("bits").add(signal.getHandle());
  }

  /** The number of the bus's bits ("width", else the length of its list "bits"). */
  public int getWidth() {
    return record().has("width") ? record().getInt("width") : record().list("bits").size();
  }

  public boolean isConnected() {
    return record().getBoolean("connected");
  }
}
