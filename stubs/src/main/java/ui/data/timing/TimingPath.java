package ui.data.timing;

import java.util.Iterator;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;
import ui.data.prefs.DesignData;

/**
 * Stand-in for the native design database: the timing path objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TimingPath extends NativeObject implements DataObject {

  public TimingPath(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TimingPath");
  }

  public int getArrivalTime() {
    return record().getInt("arrivalTime");
  }

  public Iterator<Object> getCells() {
    return record().list("cells").iterator();
  }

  public String getDataPath() {
    return record().getString("dataPath");
  }

  public DesignData getDesign() {
    return new DesignData(record().memberHandle("design"));
  }

  public String getDestinationClockPath() {
    return record().getString("destinationClockPath");
  }

  public String getDestinationSecondaryPath() {
    return record().getString("destinationSecondaryPath");
  }

  public String getDstClockName() {
    return record().getString("dstClockName");
  }

  public TimingNode getEndpoint() {
    return new TimingNode(record().memberHandle("endpoint"));
  }

  public List<Object> getHierNodes() {
    return record().list("hierNodes");
  }

  public float getInputDelay() {
    return (float) record().getDouble("inputDelay");
  }

  public String getName() {
    return record().getString("name");
  }

  public Iterator<?> getPathItems() {
    return record().list("pathItems").iterator();
  }

  public int getRelativeCrpr() {
    return record().getInt("relativeCrpr");
  }

  public int getRelativeDelay() {
    return record().getInt("relativeDelay");
  }

  public int getRequiredTime() {
    return record().getInt("requiredTime");
  }

  public void getSecondSide() {
    record().set("getSecondSide", true);
  }

  public float getSourceClockDelay() {
    return (float) record().getDouble("sourceClockDelay");
  }

  public String getSourceClockPath() {
    return record().getString("sourceClockPath");
  }

  public String getSrcClockName() {
    return record().getString("srcClockName");
  }

  public TimingNode getStartpoint() {
    return new TimingNode(record().memberHandle("startpoint"));
  }

  public boolean hasArrivalTime() {
    return record().has("arrivalTime") ? record().getBoolean("arrivalTime") || !(record().get("arrivalTime") instanceof Boolean) : !record().list("arrivalTime").isEmpty();
  }

  public boolean hasBusSkewValues() {
    return record().has("busSkewValues") ? record().getBoolean("busSkewValues") || !(record().get("busSkewValues") instanceof Boolean) : !record().list("busSkewValues").isEmpty();
  }

  public boolean hasInputDelay() {
    return record().has("inputDelay") ? record().getBoolean("inputDelay") || !(record().get("inputDelay") instanceof Boolean) : !record().list("inputDelay").isEmpty();
  }

  public boolean hasNoDestinationClockPath() {
    return record().has("noDestinationClockPath") ? record().getBoolean("noDestinationClockPath") || !(record().get("noDestinationClockPath") instanceof Boolean) : !record().list("noDestinationClockPath").isEmpty();
  }

  public boolean hasNoSourceClockPath() {
    return record().has("noSourceClockPath") ? record().getBoolean("noSourceClockPath") || !(record().get("noSourceClockPath") instanceof Boolean) : !record().list("noSourceClockPath").isEmpty();
  }

  public boolean hasRelativeDelay() {
    return record().has("relativeDelay") ? record().getBoolean("relativeDelay") || !(record().get("relativeDelay") instanceof Boolean) : !record().list("relativeDelay").isEmpty();
  }

  public boolean isArrivalPositive() {
    return record().getBoolean("arrivalPositive");
  }

  public boolean isClockPath() {
    return record().getBoolean("clockPath");
  }

  public boolean isReferencePath() {
    return record().getBoolean("referencePath");
  }

  public boolean isReferenceSummary() {
    return record().getBoolean("referenceSummary");
  }

  public boolean isReversed() {
    return record().getBoolean("reversed");
  }

  public void setWaived(boolean flag) {
    record().set("waived", flag);
  }
}
