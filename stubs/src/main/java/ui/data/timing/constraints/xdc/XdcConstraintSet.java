package ui.data.timing.constraints.xdc;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.floorplan.Floorplan;

/**
 * Stand-in for the native design database: the xdc constraint set objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class XdcConstraintSet extends NativeObject {

  public XdcConstraintSet(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "XdcConstraintSet");
  }

  public Floorplan getFloorplan() {
    return new Floorplan(record().memberHandle("floorplan"));
  }
}
