package ui.data.design;

import ui.data.addr.DesignItem;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the module instance objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable. It is a core instance of the database (see CoreInstance).
 */
public class ModuleInstance extends ui.data.coregen.CoreInstance {

  public ModuleInstance(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ModuleInstance");
  }

  public DesignItem getDesignItem() {
    return new DesignItem(record().memberHandle("designItem"));
  }
}
