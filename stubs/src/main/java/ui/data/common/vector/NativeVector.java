package ui.data.common.vector;

import ui.data.common.ElementIterable;
import ui.data.common.NativeHandle;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a native vector of objects of type T (components,
 * pins, terminals, ...), which the program may own (owned true frees it on dispose). Its native
 * object is a DbObject whose list "items" holds the handles of the elements; subclasses read and
 * fill it through their module and give typed elements.
 */
public class NativeVector<T> extends NativeHandle implements Iterable<Object> {

  public NativeVector(long handle, boolean owned) {
    super(handle, owned);
  }

  /** A wrapper of a vector that the database owns. */
  public NativeVector(long handle) {
    this(handle, false);
  }

  /** An iterator over the elements, in order. */
  @Override
  public ElementIterable iterator() {
    return new ElementIterable(DbObject.at(getHandle(), "Vector").createIterator("items"), true);
  }

  public ElementIterable createIterable() {
    return iterator();
  }

  public ElementIterable elementIterator() {
    return iterator();
  }

  public ElementIterable createElementIter() {
    return iterator();
  }
}
