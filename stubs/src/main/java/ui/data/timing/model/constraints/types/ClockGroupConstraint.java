package ui.data.timing.model.constraints.types;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the clock group constraint objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ClockGroupConstraint extends NativeObject {

  public ClockGroupConstraint(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ClockGroupConstraint");
  }

  public boolean applyValue(Object newValue) {
    record().list("requests").add(DbObject.key("applyValue", newValue));
    return record().getBoolean(DbObject.key("applyValue", newValue));
  }

  public String[] getClockNames() {
    return record().strings("clockNames").toArray(new String[0]);
  }

  public long getId() {
    return record().memberHandle("id");
  }

  public String getLabel() {
    return record().getString("label");
  }

  public boolean isEnabled() {
    return record().getBoolean("enabled");
  }
}
