package ui.data.timing;

import ui.data.containers.DbObject;
import ui.data.partition.Partition;
import ui.data.prefs.DataObject;
import ui.data.prefs.PblockRect;

/**
 * Stand-in for the native design database: the timing delay objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TimingDelay extends TimingObject {

  public TimingDelay(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TimingDelay");
  }

  public double getDelay() {
    return record().getDouble("delay");
  }

  public String getDelayDescription() {
    return record().getString("delayDescription");
  }

  public String getDelayName() {
    return record().getString("delayName");
  }

  public String getDelayNameUrl() {
    return record().getString("delayNameUrl");
  }

  public String getName() {
    return record().getString("name");
  }

  public Partition getPartition() {
    return new Partition(record().memberHandle("partition"));
  }

  public PblockRect getPblock() {
    return new PblockRect(record().memberHandle("pblock"));
  }

  public String getPhysicalName() {
    return record().getString("physicalName");
  }

  public String getSlrCrossingText() {
    return record().getString("slrCrossingText");
  }

  public String getTransition() {
    return record().getString("transition");
  }

  public boolean hasDelay() {
    return record().has("delay") ? record().getBoolean("delay") || !(record().get("delay") instanceof Boolean) : !record().list("delay").isEmpty();
  }

  public boolean hasDelayName() {
    return record().has("delayName") ? record().getBoolean("delayName") || !(record().get("delayName") instanceof Boolean) : !record().list("delayName").isEmpty();
  }

  public boolean hasDelayNameUrl() {
    return record().has("delayNameUrl") ? record().getBoolean("delayNameUrl") || !(record().get("delayNameUrl") instanceof Boolean) : !record().list("delayNameUrl").isEmpty();
  }

  public boolean hasPhysicalName() {
    return record().has("physicalName") ? record().getBoolean("physicalName") || !(record().get("physicalName") instanceof Boolean) : !record().list("physicalName").isEmpty();
  }

  public boolean isClockRegion() {
    return record().getBoolean("clockRegion");
  }

  public boolean isHidden() {
    return record().getBoolean("hidden");
  }

  public boolean isSlrCrossing() {
    return record().getBoolean("slrCrossing");
  }

  public boolean isVisible() {
    return record().getBoolean("visible");
  }

  /** The role of the delay's object in the path (its pin or port role); empty for none. */
  public String getRole() {
    return record().getString("role");
  }

  /** The object of the netlist that the delay is at; null for none ("netlistObject"). */
  public DataObject getNetlistObject() {
    return record().getAs("netlistObject", DataObject.class);
  }

  /** Where the delay's object is placed ("location", a site or a bel); null when unplaced. */
  public Object getLocation() {
    return record().get("location");
  }

  /** The name of the die that the delay's object is on; null when the device has one die. */
  public String getChip() {
    Object chip = record().get("chip");
    return (chip == null) ? null : chip.toString();
  }

  /** How the delay's pin is shared with other paths ("pinReuse"). */
  public String getPinReuse() {
    return record().getString("pinReuse");
  }
}
