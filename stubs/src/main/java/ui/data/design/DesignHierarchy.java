package ui.data.design;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the design hierarchy objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DesignHierarchy extends NativeObject {

  public DesignHierarchy(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignHierarchy");
  }

  public void assignBlocks(Object newDesign, TreeRegionMode treeRegionMode, ConstraintSet existing, ConstraintSet constrs, boolean flag, boolean flag2) {
    record().list("requests").add(DbObject.key("assignBlocks", newDesign, treeRegionMode, (existing == null) ? 0L : existing.getHandle(), (constrs == null) ? 0L : constrs.getHandle(), flag, flag2));
  }

  public ArrayList getConstraintSets() {
    return new ArrayList<>(record().list("constraintSets"));
  }
}
