package ui.data.common;

import java.util.Iterator;
import java.util.NoSuchElementException;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an iterator over the elements of a native collection.
 * Its native object is an iterator of DbObject behind a handle; subclasses read theirs through
 * their module and give typed elements. It is its own Iterable, for one pass.
 */
public class ElementIterable extends NativeHandle implements Iterator<Object>, Iterable<Object> {

  public ElementIterable(long handle, boolean owned) {
    super(handle, owned);
  }

  /** An iterator that this wrapper frees on dispose. */
  public ElementIterable(long handle) {
    this(handle, true);
  }

  private DbObject position() {
    return DbObject.at(getHandle(), "Iterator");
  }

  @Override
  public boolean hasNext() {
    return position().hasNext();
  }

  @Override
  public Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    return position().next();
  }

  @Override
  public Iterator<Object> iterator() {
    return this;
  }
}
