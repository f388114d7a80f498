package ui.data.addr;

import ui.data.containers.DbObject;
import ui.data.design.Connection;

/**
 * Stand-in for the native design database: the design item objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DesignItem extends Connection {

  public DesignItem(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignItem");
  }

  public boolean canMarkDebug(StringBuilder warnings) {
    return record().getBoolean(DbObject.key("markDebug", warnings));
  }

  public boolean canMarkSimulation(StringBuilder warnings) {
    return record().getBoolean(DbObject.key("markSimulation", warnings));
  }

  public long getBasePtr() {
    return record().memberHandle("basePtr");
  }

  public String getFullName() {
    return record().getString("fullName");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getPropertyValue(String name) {
    return record().getString(DbObject.key("propertyValue", name));
  }
}
