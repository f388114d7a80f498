package ui.data.simulation;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.icons.IconSet;

/**
 * Stand-in for the native design database: the simulation scope objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SimulationScope extends NativeObject {

  public SimulationScope(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SimulationScope");
  }

  public String getFullName() {
    return record().getString("fullName");
  }

  public IconSet getIconSet() {
    return record().getAs("iconSet", IconSet.class);
  }
}
