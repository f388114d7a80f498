package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the tcl any objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TclAny extends NativeObject {

  public TclAny(long handle) {
    super(handle);
  }

  public TclAny() {
    this(DbObject.create("TclAny").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TclAny");
  }

  public long getPointer() {
    return record().memberHandle("pointer");
  }

  /**
   * The object of the project that the Tcl object stands for: the object it holds ("object", see
   * DataObject.getTclObject); null when it holds none.
   */
  public ui.data.prefs.DataObject resolve(ui.project.Project project) {
    Object object = record().get("object");
    if (object instanceof ui.data.prefs.DataObject || object == null) {
      return (ui.data.prefs.DataObject) object;
    }
    return null;
  }
}
