package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the chipscope probe objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ChipscopeProbe extends NativeObject {

  public ChipscopeProbe(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ChipscopeProbe() {
    this(DbObject.create("ChipscopeProbe").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ChipscopeProbe");
  }

  public boolean isTriggerSet() {
    return record().getBoolean("triggerSet");
  }
}
