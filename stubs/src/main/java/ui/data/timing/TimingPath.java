package ui.data.timing;

import java.util.Iterator;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DesignData;

/**
 * Stand-in for the native design database: the timing path objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TimingPath extends NativeObject {

  public TimingPath(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TimingPath");
  }

  public int getArrivalTime() {
    return record().getInt("ArrivalTime");
  }

  public Iterator<Object> getCells() {
    return record().list("Cells").iterator();
  }

  public String getDataPath() {
    return record().getAs("DataPath", String.class);
  }

  public DesignData getDesign() {
    return new DesignData(record().memberHandle("Design"));
  }

  public String getDestinationClockPath() {
    return record().getAs("DestinationClockPath", String.class);
  }

  public String getDestinationSecondaryPath() {
    return record().getAs("DestinationSecondaryPath", String.class);
  }

  public String getDstClockName() {
    return record().getString("DstClockName");
  }

  public TimingNode getEndpoint() {
    return new TimingNode(record().memberHandle("Endpoint"));
  }

  public List<Object> getHierNodes() {
    return record().list("HierNodes");
  }

  public float getInputDelay() {
    return (float) record().getDouble("InputDelay");
  }

  public String getName() {
    return record().getString("Name");
  }

  public Iterator<?> getPathItems() {
    return record().list("PathItems").iterator();
  }

  public int getRelativeCrpr() {
    return record().getInt("RelativeCrpr");
  }

  public int getRelativeDelay() {
    return record().getInt("RelativeDelay");
  }

  public int getRequiredTime() {
    return record().getInt("RequiredTime");
  }

  public void getSecondSide() {
    record().set("getSecondSide", true);
  }

  public float getSourceClockDelay() {
    return (float) record().getDouble("SourceClockDelay");
  }

  public String getSourceClockPath() {
    return record().getAs("SourceClockPath", String.class);
  }

  public String getSrcClockName() {
    return record().getString("SrcClockName");
  }

  public TimingNode getStartpoint() {
    return new TimingNode(record().memberHandle("Startpoint"));
  }

  public boolean hasArrivalTime() {
    return record().has("ArrivalTime") ? record().getBoolean("ArrivalTime") || !(record().get("ArrivalTime") instanceof Boolean) : !record().list("ArrivalTime").isEmpty();
  }

  public boolean hasBusSkewValues() {
    return record().has("BusSkewValues") ? record().getBoolean("BusSkewValues") || !(record().get("BusSkewValues") instanceof Boolean) : !record().list("BusSkewValues").isEmpty();
  }

  public boolean hasInputDelay() {
    return record().has("InputDelay") ? record().getBoolean("InputDelay") || !(record().get("InputDelay") instanceof Boolean) : !record().list("InputDelay").isEmpty();
  }

  public boolean hasNoDestinationClockPath() {
    return record().has("NoDestinationClockPath") ? record().getBoolean("NoDestinationClockPath") || !(record().get("NoDestinationClockPath") instanceof Boolean) : !record().list("NoDestinationClockPath").isEmpty();
  }

  public boolean hasNoSourceClockPath() {
    return record().has("NoSourceClockPath") ? record().getBoolean("NoSourceClockPath") || !(record().get("NoSourceClockPath") instanceof Boolean) : !record().list("NoSourceClockPath").isEmpty();
  }

  public boolean hasRelativeDelay() {
    return record().has("RelativeDelay") ? record().getBoolean("RelativeDelay") || !(record().get("RelativeDelay") instanceof Boolean) : !record().list("RelativeDelay").isEmpty();
  }

  public boolean isArrivalPositive() {
    return record().getBoolean("ArrivalPositive");
  }

  public boolean isClockPath() {
    return record().getBoolean("ClockPath");
  }

  public boolean isReferencePath() {
    return record().getBoolean("ReferencePath");
  }

  public boolean isReferenceSummary() {
    return record().getBoolean("ReferenceSummary");
  }

  public boolean isReversed() {
    return record().getBoolean("Reversed");
  }

  public void setWaived(boolean flag) {
    record().set("Waived", flag);
  }
}
