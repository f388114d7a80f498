package ui.data.prefs;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the debug probe filter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DebugProbeFilter extends NativeObject {

  public DebugProbeFilter(long handle) {
    super(handle);
  }

  public DebugProbeFilter(List<DataObject> content) {
    this(DbObject.create("DebugProbeFilter").handle());
    record().set("content", content);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DebugProbeFilter");
  }
}
