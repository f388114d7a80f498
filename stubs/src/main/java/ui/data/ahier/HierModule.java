package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the hier module objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierModule extends NativeObject implements DataObject {

  public HierModule(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierModule");
  }

  public int getNetCount() {
    return record().hasList("net") ? record().list("net").size() : record().getInt("netCount");
  }

  public HierNetIterator getNetIterator() {
    return new HierNetIterator(record().createIterator("net"));
  }

  public InstanceIterator instanceIterator() {
    record().list("requests").add(DbObject.key("instanceIterator"));
    return new InstanceIterator(record().memberHandle("instanceIterator"));
  }
}
