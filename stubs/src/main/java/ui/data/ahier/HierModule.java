package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hier module objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierModule extends NativeObject {

  public HierModule(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierModule");
  }

  public int getNetCount() {
    return record().hasList("Net") ? record().list("Net").size() : record().getInt("NetCount");
  }

  public HierNetIterator getNetIterator() {
    return new HierNetIterator(record().createIterator("Net"));
  }
}
