package ui.data.fed;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the delay mediator thread objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DelayMediatorThread extends NativeObject {

  public DelayMediatorThread(long handle) {
    super(handle);
  }

  public DelayMediatorThread(Object object, String name) {
    this(DbObject.create("DelayMediatorThread").handle());
    record().set("object", object);
    record().set("name", name);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DelayMediatorThread");
  }
}
