package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the lab session objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class LabSession extends NativeObject {

  public LabSession(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public LabSession() {
    this(DbObject.create("LabSession").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LabSession");
  }

  public int getTargetCount() {
    return record().getInt("targetCount");
  }
}
