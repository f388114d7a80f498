package ui.data.pconstr;

import java.util.ArrayList;
import java.util.List;

import ui.data.ahier.HierInstance;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a macro of the placement constraints, a set of
 * instances placed relative to each other (the handles of its list "instances"). It keeps in Java
 * what the program gives it; a native object is a DbObject behind a handle of NativeObjectTable.
 */
public class Macro extends NativeObject {

  public Macro(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Macro");
  }

  public String getName() {
    return record().getString("name");
  }

  /** The instances of the macro: cells where the database holds cells. */
  public List<HierInstance> getInstances() {
    List<HierInstance> instances = new ArrayList<>();
    for (Object item : record().list("instances")) {
      instances.add(HierInstance.of(DbObject.asLong(item)));
    }
    return instances;
  }

  @Override
  public String toString() {
    return getName();
  }
}
