package ui.data.stale;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the stale summary objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class StaleSummary extends StaleInfo {

  public StaleSummary(long handle) {
    super(handle);
  }

  public StaleSummary() {
    this(DbObject.create("StaleSummary").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "StaleSummary");
  }

  public ChangeIterator getChanges() {
    return new ChangeIterator(record().memberHandle("changes"));
  }

  public String getSummary() {
    return record().getString("summary");
  }
}
