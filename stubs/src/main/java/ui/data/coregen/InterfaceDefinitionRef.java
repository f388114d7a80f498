package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the interface definition ref objects of the database.
 * It keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class InterfaceDefinitionRef extends NativeObject {

  public InterfaceDefinitionRef(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public InterfaceDefinitionRef() {
    this(DbObject.create("InterfaceDefinitionRef").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InterfaceDefinitionRef");
  }

  public InterfaceDefinitionItem getDefinition() {
    return DeviceData.object(record(), "definition", InterfaceDefinitionItem::new);
  }
}
