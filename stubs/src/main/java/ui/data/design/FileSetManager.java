package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the file set manager objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class FileSetManager extends NativeObject {

  public FileSetManager(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "FileSetManager");
  }

  public boolean containsGraph(DesignGraph gtoSet) {
    return record().list("graph").contains((gtoSet == null) ? 0L : gtoSet.getHandle());
  }

  public ConstraintSet findConstraintSet(ConstraintSet gtoSet) {
    record().list("requests").add(DbObject.key("findConstraintSet", (gtoSet == null) ? 0L : gtoSet.getHandle()));
    return new ConstraintSet(record().memberHandle(DbObject.key("findConstraintSet", (gtoSet == null) ? 0L : gtoSet.getHandle())));
  }

  public String findFile(ConstraintSet constraintSet, String ncfFile) {
    record().list("requests").add(DbObject.key("findFile", (constraintSet == null) ? 0L : constraintSet.getHandle(), ncfFile));
    return record().getString(DbObject.key("findFile", (constraintSet == null) ? 0L : constraintSet.getHandle(), ncfFile));
  }
}
