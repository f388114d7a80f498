package ui.data.common.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

import ui.data.common.NativeHandle;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an iterator over the items of a native list (the
 * strings of a string list, the handles of the objects of a collection). Its native object is an
 * iterator of DbObject over a copy of the list, behind a handle.
 */
public class ItemIterator<T> extends NativeHandle implements Iterator<T>, Iterable<T> {

  public ItemIterator(long handle) {
    super(handle, true);
  }

  /**
   * An iterator that owner holds (owned false) or that this wrapper frees (owned true).
   */
  public ItemIterator(long handle, NativeHandle owner, boolean owned) {
    super(handle, owned);
  }

  private DbObject record() {
    return DbObject.at(getHandle(), "Iterator");
  }

  /** The iterator itself, so that a for-each walks the remaining items. */
  @Override
  public Iterator<T> iterator() {
    return this;
  }

  @Override
  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next item; at the end, NoSuchElementException as any iterator. */
  @Override
  @SuppressWarnings("unchecked")
  public T next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    return (T) record().next();
  }

  /** The next item, or null at the end. */
  @SuppressWarnings("unchecked")
  public T nextItem() {
    return (T) record().next();
  }
}
