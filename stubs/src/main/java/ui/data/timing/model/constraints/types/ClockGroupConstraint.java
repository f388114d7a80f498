package ui.data.timing.model.constraints.types;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the clock group constraint objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ClockGroupConstraint extends ui.data.timing.clockconstr.Constraint {

  public ClockGroupConstraint(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ClockGroupConstraint");
  }

  /**
   * Applies a value typed in the group's table: a text of clock names (separated by spaces or
   * commas) becomes the group's clocks; true when the clocks changed.
   */
  public boolean applyValue(Object newValue) {
    if (newValue == null) {
      return false;
    }
    java.util.List<String> names = new java.util.ArrayList<>();
    for (String name : newValue.toString().trim().split("[\\s,]+")) {
      if (!name.isEmpty()) {
        names.add(name);
      }
    }
    java.util.List<Object> clocks = record().list("clockNames");
    if (clocks.equals(names)) {
      return false;
    }
    clocks.clear();
    clocks.addAll(names);
    return true;
  }

  /** The name of the group's clock at the index; "" past the last. */
  public String getClockAt(int index) {
    java.util.List<String> names = record().strings("clockNames");
    return (index >= 0 && index < names.size()) ? names.get(index) : "";
  }

  public String[] getClockNames() {
    return record().strings("clockNames").toArray(new String[0]);
  }

  /** The id of the constraint: the handle of its database object. */
  public long getId() {
    return getHandle();
  }

  public String getLabel() {
    return record().getString("label");
  }

  public boolean isEnabled() {
    return record().getBoolean("enabled");
  }
}
