package ui.data.schematic;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the graphic objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Graphic extends NativeObject {

  public Graphic(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Graphic");
  }

  /** The name of the object (its "name"). */
  public String getName() {
    return record().getString("name");
  }

  public void setName(String name) {
    record().set("name", name);
  }
}
