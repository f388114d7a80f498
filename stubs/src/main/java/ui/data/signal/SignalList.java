package ui.data.signal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a list of port signals that the program fills (or that
 * the database fills through its handle), in the order the signals were added.
 */
public class SignalList extends NativeObject implements Iterable<PortSignal> {

  public SignalList(long handle) {
    super(handle);
  }

  public SignalList() {
    this(DbObject.create("SignalList").handle());
  }

  /** A new list of the signals. */
  public SignalList(Collection<? extends PortSignal> signals) {
    this();
    for (PortSignal signal : signals) {
      add(signal);
    }
  }

  public SignalList(ArrayList<PortSignal> signals) {
    this((Collection<PortSignal>) signals);
  }

  public SignalList(List<PortSignal> signals) {
    this((Collection<PortSignal>) signals);
  }

  /** A new list for an owner (a project or a view) that fills it. */
  public SignalList(Object owner) {
    this();
    record().set("owner", owner);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SignalList");
  }

  public void add(PortSignal signal) {
    record().list("items").add(signal);
  }

  /** The signals, in the order they were added. */
  public List<PortSignal> getSignals() {
    List<PortSignal> signals = new ArrayList<>();
    for (Object item : record().list("items")) {
      if (item instanceof PortSignal) {
        signals.add((PortSignal) item);
      }
    }
    return signals;
  }

  @Override
  public Iterator<PortSignal> iterator() {
    return getSignals().iterator();
  }

  public PortSignalIterator signalIterator() {
    return new PortSignalIterator(DbObject.iteratorOver(getSignals()));
  }

  public SignalIterator portIterator() {
    return new SignalIterator(DbObject.iteratorOver(getSignals()));
  }

  public int size() {
    return getSignals().size();
  }
}
