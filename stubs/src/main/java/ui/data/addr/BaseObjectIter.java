package ui.data.addr;

import ui.data.common.NativeIterator;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an iterator over a vector of objects of a block design
 * (Filter2), which gives each in the Java class of its kind. A native object is a DbObject behind
 * a handle of NativeObjectTable.
 */
public class BaseObjectIter extends NativeIterator {

  public BaseObjectIter(long handle) {
    super(handle);
  }

  public BaseObjectIter(long pIter, Object object) {
    // The native object is the one at the handle; the owner is the collection it belongs to.
    this(pIter);
  }

  /** The next object of the block design, in the Java class of its kind (see IpStatusRecord). */
  @Override
  public Object next() {
    return IpStatusRecord.createItem(DbObject.asLong(super.next()));
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BaseObjectIter");
  }
}
