package ui.data.qor;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the qor suggestion objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class QorSuggestion extends NativeObject {

  public QorSuggestion(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "QorSuggestion");
  }

  public boolean isApplied() {
    return record().getBoolean("applied");
  }

  public boolean isEnabled() {
    return record().getBoolean("enabled");
  }
}
