package ui.data.rsb;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the predicate2 objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Predicate2 extends NativeObject {

  public Predicate2(long handle) {
    super(handle);
  }

  public Predicate2(Object filter) {
    this(DbObject.create("Predicate2").handle());
    record().set("filter", filter);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Predicate2");
  }

  public boolean matches(DataObject source) {
    record().list("requests").add(DbObject.key("matches", source));
    return record().getBoolean(DbObject.key("matches", source));
  }

  public boolean test(DataObject blockOrNet) {
    record().list("requests").add(DbObject.key("test", blockOrNet));
    return record().getBoolean(DbObject.key("test", blockOrNet));
  }
}
