package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the interface definition item objects of the database.
 * It keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class InterfaceDefinitionItem extends NativeObject {

  public InterfaceDefinitionItem(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public InterfaceDefinitionItem() {
    this(DbObject.create("InterfaceDefinitionItem").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InterfaceDefinitionItem");
  }

  public String getRef() {
    return record().getString("ref");
  }

  public String getDescription() {
    return record().getString("description");
  }
}
