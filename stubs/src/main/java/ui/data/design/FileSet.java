package ui.data.design;

import ui.data.containers.DbObject;
import ui.icons.IconSet;

/**
 * Stand-in for the native design database: the file set objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class FileSet extends ConstraintSet {

  public FileSet(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "FileSet");
  }

  public ConstraintSet getConstraintSet() {
    return new ConstraintSet(record().memberHandle("constraintSet"));
  }

  /** The icon of the set's files (open or closed): the one kept for it, else a folder. */
  public IconSet getFiles(boolean flag) {
    IconSet icon = record().getAs(DbObject.key("files", flag), IconSet.class);
    return (icon != null) ? icon : flag ? IconSet.OPENED_FOLDER : IconSet.CLOSED_FOLDER;
  }

  /** The fileset of the database that this wrapper stands for: this object itself. */
  public FileSet getNativeFileSet() {
    return this;
  }
}
