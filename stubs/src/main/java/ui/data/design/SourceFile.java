package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.icons.IconSet;

/**
 * Stand-in for the native design database: the source file objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SourceFile extends NativeObject {

  public SourceFile(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SourceFile");
  }

  public IconSet getIconSet() {
    return record().getAs("iconSet", IconSet.class);
  }
}
