package ui.data.signal;

import java.util.Iterator;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an iterator over port signals (a native iterator
 * whose items are PortSignal objects or the handles of their database objects). It can be walked
 * once with hasNext/nextSignal; as a collection (a for-each loop, addAll) it is the signals that
 * it holds, from the first.
 */
public class SignalIterator extends NativeObject implements Iterator<PortSignal>, java.util.Collection<PortSignal> {

  public SignalIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SignalIterator");
  }

  /** The signal that an item stands for. */
  static PortSignal signalOf(Object item) {
    if (item instanceof PortSignal || item == null) {
      return (PortSignal) item;
    }
    long handle = DbObject.asLong(item);
    return (handle == 0) ? null : new PortSignal(handle);
  }

  @Override
  public boolean hasNext() {
    return record().hasNext();
  }

  @Override
  public PortSignal next() {
    return signalOf(record().next());
  }

  public PortSignal nextSignal() {
    return next();
  }

  /** The signals that the iterator holds, from the first. */
  private java.util.List<PortSignal> items() {
    java.util.List<PortSignal> signals = new java.util.ArrayList<>();
    for (Iterator<Object> it = record().iterator(); it.hasNext();) {
      PortSignal signal = signalOf(it.next());
      if (signal != null) {
        signals.add(signal);
      }
    }
    return signals;
  }

  @Override
  public Iterator<PortSignal> iterator() {
    return items().iterator();
  }

  @Override
  public int size() {
    return items().size();
  }

  @Override
  public boolean isEmpty() {
    return items().isEmpty();
  }

  @Override
  public boolean contains(Object o) {
    return items().contains(o);
  }

  @Override
  public Object[] toArray() {
    return items().toArray();
  }

  @Override
  public <T> T[] toArray(T[] a) {
    return items().toArray(a);
  }

  @Override
  public boolean containsAll(java.util.Collection<?> c) {
    return items().containsAll(c);
  }

  /** The signals that an iterator holds are fixed: it cannot be changed. */
  @Override
  public boolean add(PortSignal e) {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean remove(Object o) {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean addAll(java.util.Collection<? extends PortSignal> c) {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean removeAll(java.util.Collection<?> c) {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean retainAll(java.util.Collection<?> c) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void clear() {
    throw new UnsupportedOperationException();
  }
}
