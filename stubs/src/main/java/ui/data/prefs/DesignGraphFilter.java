package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.FileSetManager;

/**
 * Stand-in for the native design database: the design graph filter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DesignGraphFilter extends NativeObject {

  public DesignGraphFilter(long handle) {
    super(handle);
  }

  public DesignGraphFilter(FileSetManager fileSet) {
    this(DbObject.create("DesignGraphFilter").handle());
    record().set("fileSet", (fileSet == null) ? 0L : fileSet.getHandle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignGraphFilter");
  }
}
