package ui.data.signal;

import java.util.Iterator;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an iterator over signal groups (a native iterator of
 * their handles), which a for-each loop or a selection walks once.
 */
public class SignalGroupIterator extends NativeObject implements Iterator<SignalGroup>, Iterable<SignalGroup> {

  public SignalGroupIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SignalGroupIterator");
  }

  @Override
  public boolean hasNext() {
    return record().hasNext();
  }

  @Override
  public SignalGroup next() {
    Object item = record().next();
    return (item instanceof SignalGroup || item == null) ? (SignalGroup) item : new SignalGroup(DbObject.asLong(item));
  }

  @Override
  public Iterator<SignalGroup> iterator() {
    return this;
  }
}
