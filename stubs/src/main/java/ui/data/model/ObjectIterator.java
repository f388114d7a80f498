package ui.data.model;

import ui.data.addr.IpStatusRecord;
import ui.data.common.NativeHandle;
import ui.data.common.NativeIterator;
import ui.data.containers.DbObject;
import ui.data.design.Connection;

/**
 * Stand-in for the native design database: an iterator over objects of a block design (the
 * interfaces of a connection, the objects that a Collector found), each given in the Java class of
 * its kind (see IpStatusRecord). An item that is not an object of the database is given as it is.
 * The parent is the wrapper of the collection that it walks, kept alive while the iterator is.
 */
public class ObjectIterator extends NativeIterator<Object> {

  public ObjectIterator(long handle, NativeHandle parent) {
    super(handle, parent);
  }

  public ObjectIterator(long handle) {
    this(handle, null);
  }

  /** The next object, in the Java class of its kind. */
  public Object nextObject() {
    Object item = super.next();
    if (item instanceof Number && DbObject.isObject(((Number) item).longValue())) {
      return IpStatusRecord.createItem(((Number) item).longValue());
    }
    return item;
  }

  /** The next object as an interface of a block design. */
  public Connection nextConnection() {
    return IpStatusRecord.fromHandle(DbObject.asLong(super.next()));
  }

  @Override
  public Object next() {
    return nextObject();
  }
}
