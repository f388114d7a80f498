package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.FileSetManager;

/**
 * Stand-in for the native design database: the source change filter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SourceChangeFilter extends NativeObject {

  public SourceChangeFilter(long handle) {
    super(handle);
  }

  public SourceChangeFilter(FileSetManager fileSet) {
    this(DbObject.create("SourceChangeFilter").handle());
    record().set("fileSet", (fileSet == null) ? 0L : fileSet.getHandle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SourceChangeFilter");
  }
}
