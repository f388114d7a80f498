package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the data manager objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DataManager extends NativeObject {

  public DataManager(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DataManager");
  }

  /** The database's one data manager. */
  private static DataManager instance;

  public static synchronized DataManager getInstance() {
    if (instance == null) {
      instance = new DataManager(DbObject.create("DataManager").handle());
    }
    return instance;
  }

  /** Whether the database runs in regression mode (a regression work directory is set). */
  public void setRegressionMode(boolean regression) {
    record().set("regressionMode", regression);
  }

  public boolean isRegressionMode() {
    return record().getBoolean("regressionMode");
  }
}
