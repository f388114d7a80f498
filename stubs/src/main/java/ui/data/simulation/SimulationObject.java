package ui.data.simulation;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.icons.IconSet;

/**
 * Stand-in for the native design database: the simulation object objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SimulationObject extends NativeObject {

  public SimulationObject(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SimulationObject");
  }

  public String getFullName() {
    return record().getString("fullName");
  }

  public IconSet getIconSet() {
    return record().getAs("iconSet", IconSet.class);
  }
}
