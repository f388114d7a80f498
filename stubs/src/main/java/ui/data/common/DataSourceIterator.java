package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the data source iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DataSourceIterator extends NativeObject {

  public DataSourceIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DataSourceIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public AutomationRule nextRule() {
    return new AutomationRule(DbObject.asLong(record().next()));
  }
}
