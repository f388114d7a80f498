package ui.data.ahier;

import java.util.Iterator;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an iterator over nets (a native iterator whose items
 * are HierNet objects or the handles of their database objects).
 */
public class NetIterator extends NativeObject implements Iterator<HierNet> {

  public NetIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NetIterator");
  }

  @Override
  public boolean hasNext() {
    return record().hasNext();
  }

  @Override
  public HierNet next() {
    Object item = record().next();
    if (item instanceof HierNet || item == null) {
      return (HierNet) item;
    }
    long handle = DbObject.asLong(item);
    return (handle == 0) ? null : new HierNet(handle);
  }

  public HierNet nextNet() {
    return next();
  }
}
