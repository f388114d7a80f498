package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the cell type classifier objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CellTypeClassifier extends NativeObject {

  private static final DbObject STATE = DbObject.create("CellTypeClassifier");

  public CellTypeClassifier(long handle) {
    super(handle);
  }

  public CellTypeClassifier(Object object) {
    this(DbObject.create("CellTypeClassifier").handle());
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CellTypeClassifier");
  }

  public static String getTypeName(int type) {
    return STATE.getString(DbObject.key("typeName", type));
  }
}
