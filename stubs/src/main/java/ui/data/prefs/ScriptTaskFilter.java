package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the script task filter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ScriptTaskFilter extends NativeObject {

  public ScriptTaskFilter(long handle) {
    super(handle);
  }

  public ScriptTaskFilter() {
    this(DbObject.create("ScriptTaskFilter").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ScriptTaskFilter");
  }
}
