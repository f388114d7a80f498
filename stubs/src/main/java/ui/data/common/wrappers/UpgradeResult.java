package ui.data.common.wrappers;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the upgrade result objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class UpgradeResult extends NativeObject {

  public UpgradeResult(long handle) {
    super(handle);
  }

  public UpgradeResult(long execSrc, boolean flag) {
    this(execSrc);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "UpgradeResult");
  }

  public void setChoice(int warnResult) {
    record().set("choice", warnResult);
  }
}
