package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the chip scope config objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ChipScopeConfig extends NativeObject {

  public ChipScopeConfig(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ChipScopeConfig() {
    this(DbObject.create("ChipScopeConfig").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ChipScopeConfig");
  }

  public String getScopeName() {
    return record().getString("scopeName");
  }

  public boolean isDebugCore(Object object) {
    return record().getBoolean(DbObject.key("debugCore", object));
  }
}
