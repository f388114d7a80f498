package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the lab probe objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class LabProbe extends NativeObject {

  public LabProbe(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public LabProbe() {
    this(DbObject.create("LabProbe").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LabProbe");
  }

  public boolean isSubscribed() {
    return record().getBoolean("subscribed");
  }

  public String getCore() {
    return record().getString("core");
  }
}
