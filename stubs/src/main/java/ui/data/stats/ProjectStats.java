package ui.data.stats;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the project stats objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ProjectStats extends NativeObject {

  public ProjectStats(long handle) {
    super(handle);
  }

  public ProjectStats() {
    this(DbObject.create("ProjectStats").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ProjectStats");
  }
}
