package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the design options objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DesignOptions extends NativeObject {

  public DesignOptions(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignOptions");
  }

  public boolean isImplRequired() {
    return record().getBoolean("implRequired");
  }

  public boolean isSimRequired() {
    return record().getBoolean("simRequired");
  }

  public boolean isSynthRequired() {
    return record().getBoolean("synthRequired");
  }
}
