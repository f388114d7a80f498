package ui.data.common;

import ui.data.containers.DbObject;
import ui.icons.IconSet;

/**
 * Stand-in for the native design database: the folder object objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class FolderObject extends NativeObject {

  public FolderObject(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "FolderObject");
  }

  public IconSet getIconType() {
    return record().getAs("iconType", IconSet.class);
  }
}
