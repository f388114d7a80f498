package ui.data.timing.wizard.model.items;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the clock domain crossing objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ClockDomainCrossing extends NativeObject {

  public ClockDomainCrossing(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ClockDomainCrossing");
  }

  public String getName() {
    return record().getAs("Name", String.class);
  }

  public String getTypeAsString() {
    return record().getAs("TypeAsString", String.class);
  }

  public boolean isEligibleForCrossing() {
    return record().getBoolean("EligibleForCrossing");
  }

  public boolean isSafe() {
    return record().getBoolean("Safe");
  }

  public boolean setName(Object value) {
    record().set("Name", value);
    return true;
  }
}
