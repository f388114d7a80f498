package ui.data.timing.constraints.model.wizard;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the output delay constraint objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class OutputDelayConstraint extends NativeObject {

  public OutputDelayConstraint(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "OutputDelayConstraint");
  }

  public long getId() {
    return record().memberHandle("id");
  }

  public int getIndex() {
    return record().getInt("index");
  }

  public String getMinValue() {
    return record().getString("minValue");
  }

  public boolean isEnabled() {
    return record().getBoolean("enabled");
  }

  public boolean isInverted() {
    return record().getBoolean("inverted");
  }
}
