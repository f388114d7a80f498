package ui.data.timing.wizard.model.items;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the clock domain crossing objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ClockDomainCrossing extends ui.data.timing.clockconstr.Constraint {

  public ClockDomainCrossing(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ClockDomainCrossing");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getTypeAsString() {
    return record().getString("typeAsString");
  }

  public boolean isEligibleForCrossing() {
    return record().getBoolean("eligibleForCrossing");
  }

  public boolean isSafe() {
    return record().getBoolean("safe");
  }

  public boolean setName(Object value) {
    record().set("name", value);
    return true;
  }

  public String getSourceClock() {
    return record().getString("sourceClock");
  }

  public String getDestinationClock() {
    return record().getString("destinationClock");
  }

  public Integer getEndpoints() {
    return record().getInt("endpoints");
  }

  public Boolean getUnsafeUnknown() {
    return record().getBoolean("unsafeUnknown");
  }

  public Boolean getNoAsyncReg() {
    return record().getBoolean("noAsyncReg");
  }

  public Boolean getMaxDelayDatapathOnly() {
    return record().getBoolean("maxDelayDatapathOnly");
  }
}
