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
    return record().getString("DataRate");
  }

  public String getSynchronous() {
    return record().getString("Synchronous");
  }

  public boolean hasUndefinedValues() {
    return record().has("UndefinedValues") ? record().getBoolean("UndefinedValues") || !(record().get("UndefinedValues") instanceof Boolean) : !record().list("UndefinedValues").isEmpty();
  }

  public boolean isChecked() {
    return record().getBoolean("Checked");
  }

  public boolean isInput() {
    return record().getBoolean("Input");
  }

  public boolean isValid() {
    return record().getBoolean("Valid");
  }
}
