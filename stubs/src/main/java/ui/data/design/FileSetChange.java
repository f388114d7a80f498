package ui.data.design;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the file set change objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class FileSetChange extends NativeObject {

  public FileSetChange(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "FileSetChange");
  }

  public ConstraintSet getConstraintSet() {
    return new ConstraintSet(record().memberHandle("constraintSet"));
  }

  public ArrayList getDeletedFiles() {
    return new ArrayList<>(record().list("deletedFiles"));
  }

  public boolean isStructureChanged() {
    return record().getBoolean("structureChanged");
  }

  /** How many files the change is of the kind (its list "files(KIND)"). */
  public int count(FileSetChangeKind kind) {
    if (kind == FileSetChangeKind.DELETED_FILES) {
      return getDeletedFiles().size();
    }
    return record().list(DbObject.key("files", kind.name())).size();
  }
}
