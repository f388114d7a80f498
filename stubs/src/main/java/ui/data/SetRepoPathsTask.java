package ui.data;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the set repo paths task objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SetRepoPathsTask extends NativeObject {

  public SetRepoPathsTask(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SetRepoPathsTask");
  }

  public long getDocument() {
    return record().memberHandle("document");
  }
}
