package ui.data.signal;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the signal bus objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SignalBus extends NativeObject {

  public SignalBus(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SignalBus");
  }

  /** The bits of the bus (the list "bits", handles of signals). */
  public SignalBitIterator bitIterator() {
    return new SignalBitIterator(record().createIterator("bits"));
  }

  /** The signals of the bits (the list "bits"), in order. */
  public java.util.List<? extends Signal> getBits() {
    java.util.List<Signal> bits = new java.util.ArrayList<>();
    for (Object bit : record().list("bits")) {
      bits.add((bit instanceof Signal) ? (Signal) bit : new Signal(DbObject.asLong(bit)));
    }
    return bits;
  }

  public java.util.List<Signal> createList() {
    return new java.util.ArrayList<Signal>(getBits());
  }

  /** The buses that the object holds (the list "buses", handles of bus signals). */
  public BusIterator iterator() {
    return new BusIterator(record().createIterator("buses"));
  }
}
