package ui.data.timing;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.PblockRect;

/**
 * Stand-in for the native design database: the timing delay objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TimingDelay extends NativeObject {

  public TimingDelay(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TimingDelay");
  }

  public double getDelay() {
    return record().getDouble("Delay");
  }

  public String getDelayDescription() {
    return record().getString("DelayDescription");
  }

  public String getDelayName() {
    return record().getString("DelayName");
  }

  public String getDelayNameUrl() {
    return record().getAs("DelayNameUrl", String.class);
  }

  public String getName() {
    return record().getString("Name");
  }

  public PblockRect getPblock() {
    return new PblockRect(record().memberHandle("Pblock"));
  }

  public String getPhysicalName() {
    return record().getAs("PhysicalName", String.class);
  }

  public String getSlrCrossingText() {
    return record().getAs("SlrCrossingText", String.class);
  }

  public String getTransition() {
    return record().getString("Transition");
  }

  public boolean hasDelay() {
    return record().has("Delay") ? record().getBoolean("Delay") || !(record().get("Delay") instanceof Boolean) : !record().list("Delay").isEmpty();
  }

  public boolean hasDelayName() {
    return record().has("DelayName") ? record().getBoolean("DelayName") || !(record().get("DelayName") instanceof Boolean) : !record().list("DelayName").isEmpty();
  }

  public boolean hasDelayNameUrl() {
    return record().has("DelayNameUrl") ? record().getBoolean("DelayNameUrl") || !(record().get("DelayNameUrl") instanceof Boolean) : !record().list("DelayNameUrl").isEmpty();
  }

  public boolean hasPhysicalName() {
    return record().has("PhysicalName") ? record().getBoolean("PhysicalName") || !(record().get("PhysicalName") instanceof Boolean) : !record().list("PhysicalName").isEmpty();
  }

  public boolean isClockRegion() {
    return record().getBoolean("ClockRegion");
  }

  public boolean isHidden() {
    return record().getBoolean("Hidden");
  }

  public boolean isSlrCrossing() {
    return record().getBoolean("SlrCrossing");
  }

  public boolean isVisible() {
    return record().getBoolean("Visible");
  }
}
