package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the debug core manager objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class DebugCoreManager extends NativeObject {

  public DebugCoreManager(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public DebugCoreManager() {
    this(DbObject.create("DebugCoreManager").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DebugCoreManager");
  }

  public boolean hasConflicts(String name, DebugPort debugPort, Object object1, Object object2, StringBuilder stringBuilder) {
    return record().getBoolean(DbObject.key("hasConflicts", name, debugPort, object1, object2, stringBuilder));
  }
}
