package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the component mode objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ComponentMode extends NativeObject {

  public ComponentMode(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ComponentMode");
  }

  public String getDisplayName() {
    return record().getString("displayName");
  }

  /** The names of the ports of the board that the mode uses (the list "portNames"). */
  public java.util.List<Object> getPortNames() {
    return record().list("portNames");
  }
}
