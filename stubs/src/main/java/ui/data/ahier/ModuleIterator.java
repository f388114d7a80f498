package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the module iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ModuleIterator extends NativeObject {

  public ModuleIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ModuleIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public HierModule nextModule() {
    return new HierModule(DbObject.asLong(record().next()));
  }
}
