package ui.data.timing.clock.constr.constraints;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the delay constraint objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DelayConstraint extends NativeObject {

  public DelayConstraint(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DelayConstraint");
  }

  public String getDataRate() {
    return record().getString("dataRate");
  }

  public String getSynchronous() {
    return record().getString("synchronous");
  }

  public boolean hasUndefinedValues() {
    return record().has("undefinedValues") ? record().getBoolean("undefinedValues") || !(record().get("undefinedValues") instanceof Boolean) : !record().list("undefinedValues").isEmpty();
  }

  public boolean isChecked() {
    return record().getBoolean("checked");
  }

  public boolean isInput() {
    return record().getBoolean("input");
  }

  public boolean isValid() {
    return record().getBoolean("valid");
  }
}
