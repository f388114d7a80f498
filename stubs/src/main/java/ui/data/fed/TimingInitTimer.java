package ui.data.fed;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the timing init timer objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TimingInitTimer extends NativeObject {

  public TimingInitTimer(long handle) {
    super(handle);
  }

  public TimingInitTimer(Object object, int number, boolean flag, boolean flag2, String name) {
    this(DbObject.create("TimingInitTimer").handle());
    record().set("object", object);
    record().set("number", number);
    record().set("flag", flag);
    record().set("flag2", flag2);
    record().set("name", name);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TimingInitTimer");
  }
}
