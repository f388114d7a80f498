package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the lab target objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class LabTarget extends NativeObject {

  public LabTarget(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public LabTarget() {
    this(DbObject.create("LabTarget").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LabTarget");
  }

  /** The full name of the target (its server's URL, its cable and its name). */
  public String getHierarchicalName() {
    return record().getString("name");
  }

  /** Whether the target is open (the hardware manager is connected to it). */
  public boolean isOpen() {
    return record().getBoolean("connected");
  }

  public String getDisplayName() {
    return record().getString("name");
  }

  public String getName() {
    return record().getString("name");
  }

  @Override
  public String toString() {
    return getName();
  }
}
