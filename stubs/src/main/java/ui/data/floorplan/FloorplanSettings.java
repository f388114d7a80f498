package ui.data.floorplan;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the floorplan settings objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class FloorplanSettings extends NativeObject {

  public FloorplanSettings(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "FloorplanSettings");
  }

  public boolean isFixedPort(int portId) {
    return record().getBoolean(DbObject.key("fixedPort", portId));
  }
}
