package ui.data.fed;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the timing data thread objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TimingDataThread extends NativeObject {

  public TimingDataThread(long handle) {
    super(handle);
  }

  public TimingDataThread(Object object, String name) {
    this(DbObject.create("TimingDataThread").handle());
    record().set("object", object);
    record().set("name", name);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TimingDataThread");
  }
}
