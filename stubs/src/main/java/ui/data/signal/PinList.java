package ui.data.signal;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Stand-in for the native design database: the port signals placed on the pins of a device
 * constraint, as the signal tree answers them (see SignalTree.getPinsOf).
 */
public class PinList extends ArrayList<PortSignal> {

  public PinList() {
  }

  public PinList(Collection<? extends PortSignal> signals) {
    super(signals);
  }

  /** The signals as ports of the package, in order. */
  public PortIterator portIterator() {
    return new PortIterator(ui.data.containers.DbObject.iteratorOver(this));
  }

  /** The signals, in order, as a new iterator. */
  public SignalIterator signalIterator() {
    return new SignalIterator(ui.data.containers.DbObject.iteratorOver(this));
  }
}
