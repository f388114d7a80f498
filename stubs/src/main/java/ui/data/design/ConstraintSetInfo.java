package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the constraint set info objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ConstraintSetInfo extends NativeObject {

  public ConstraintSetInfo(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ConstraintSetInfo");
  }

  public boolean isDesignSources() {
    return record().getBoolean("designSources");
  }

  public boolean isSimulation() {
    return record().getBoolean("simulation");
  }
}
