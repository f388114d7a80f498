package ui.data.reports;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the util results iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class UtilResultsIterator extends NativeObject {

  public UtilResultsIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "UtilResultsIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public UtilResults nextResults() {
    return new UtilResults(DbObject.asLong(record().next()));
  }
}
