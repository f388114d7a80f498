package ui.data.addr;

import ui.data.common.NativeHandle;
import ui.data.common.NativeIterator;
import ui.data.containers.DbObject;
import ui.data.metrics.AddrNetwork;
import ui.data.signal.BusSignal;

/**
 * Stand-in for the native design database: an iterator over a native set of handles that the
 * database made for the program: the networks of an address network set, or the buses of a signal
 * interface. The parent is the wrapper of the set, kept alive while the iterator is.
 */
public class AddrNetworkIter extends ui.data.signal.ComputeUnitTableModel {

  public AddrNetworkIter(long handle, NativeHandle parent) {
    super(handle);
  }

  public AddrNetworkIter(long handle, Object parent) {
    this(handle, (parent instanceof NativeHandle) ? (NativeHandle) parent : null);
  }

  /** The next network of an address network set. */
  public AddrNetwork nextNetwork() {
    return new AddrNetwork(DbObject.asLong(super.next()));
  }

  /** The next bus of a signal interface. */
  public BusSignal nextBus() {
    return new BusSignal(DbObject.asLong(super.next()));
  }

  @Override
  public Object next() {
    return nextNetwork();
  }
}
