package ui.data.drc;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the methodology objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Methodology extends NativeObject {

  public Methodology(long handle) {
    super(handle);
  }

  public Methodology() {
    this(DbObject.create("Methodology").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Methodology");
  }

  public VioSpecIter createIter() {
    DbObject created = DbObject.create("iter", record());
    record().addObject("iter", created);
    return new VioSpecIter(created.handle());
  }

  public int size() {
    record().list("requests").add(DbObject.key("size"));
    return record().getInt("size");
  }
}
