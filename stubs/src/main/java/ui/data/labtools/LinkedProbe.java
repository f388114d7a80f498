package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the linked probe objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class LinkedProbe extends NativeObject {

  public LinkedProbe(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public LinkedProbe() {
    this(DbObject.create("LinkedProbe").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LinkedProbe");
  }

  public boolean isCaptureOnly() {
    return record().getBoolean("captureOnly");
  }

  public String getName() {
    return record().getString("name");
  }

  public boolean hasCaptureSetup() {
    return record().getBoolean("hasCaptureSetup");
  }

  @Override
  public String toString() {
    return getName();
  }
}
