package ui.data.timing;

import java.util.ArrayList;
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

  /** The path at the handle, the number-th of its report, in the design. */
  public TimingPath(long handle, int number, ui.data.Design design) {
    this(handle);
    record().set("number", number);
    record().set("design", design);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TimingPath");
  }

  public int getArrivalTime() {
    return record().getInt("arrivalTime");
  }

  /** The cells that the path runs through (its list "cells", handles), in order. */
  public PathCells getCells() {
    List<ui.data.prefs.Cell> cells = new ArrayList<>();
    for (Object cell : record().list("cells")) {
      cells.add((cell instanceof ui.data.prefs.Cell) ? (ui.data.prefs.Cell) cell : new ui.data.prefs.Cell(DbObject.asLong(cell)));
    }
    return new PathCells(cells);
  }

  /**
   * The objects of the path that the floorplan of the device shows (its list
   * "floorplanObjects(DEVICE)", kept by addFloorplanObject).
   */
  public List<ui.views.floorplan.FloorplanObject> getFloorplanObjects(Object device) {
    List<ui.views.floorplan.FloorplanObject> objects = new ArrayList<>();
    for (Object object : record().list(DbObject.key("floorplanObjects", (device == null) ? 0L : DbObject.forObject(device).handle()))) {
      if (object instanceof ui.views.floorplan.FloorplanObject) {
        objects.add((ui.views.floorplan.FloorplanObject) object);
      }
    }
    return objects;
  }

  public void addFloorplanObject(Object device, ui.views.floorplan.FloorplanObject object) {
    record().list(DbObject.key("floorplanObjects", (device == null) ? 0L : DbObject.forObject(device).handle())).add(object);
  }

  /** The delays of the data path (its list "dataPath"), as a new iterator. */
  public TimingDelayIterator getDataPath() {
    return new TimingDelayIterator(record().createIterator("dataPath"));
  }

  public DesignData getDesign() {
    return new DesignData(record().memberHandle("design"));
  }

  /** The delays of the clock path to the destination (its list "destinationClockPath"), as a new iterator. */
  public TimingDelayIterator getDestinationClockPath() {
    return new TimingDelayIterator(record().createIterator("destinationClockPath"));
  }

  /** The delays of the secondary clock path to the destination (its list "destinationSecondaryPath"), as a new iterator. */
  public TimingDelayIterator getDestinationSecondaryPath() {
    return new TimingDelayIterator(record().createIterator("destinationSecondaryPath"));
  }

  public String getDstClockName() {
    return record().getString("dstClockName");
  }

  public TimingNode getEndpoint() {
    return new TimingNode(record().memberHandle("endpoint"));
  }

  /** The hierarchical nodes of the path (its list "hierNodes", handles), in order. */
  public List<ui.data.ahier.HierNode> getHierNodes() {
    List<ui.data.ahier.HierNode> nodes = new ArrayList<>();
    for (Object node : record().list("hierNodes")) {
      nodes.add((node instanceof ui.data.ahier.HierNode) ? (ui.data.ahier.HierNode) node : new ui.data.ahier.HierNode(DbObject.asLong(node)));
    }
    return nodes;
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

  public float getRelativeCrpr() {
    return (float) record().getDouble("relativeCrpr");
  }

  public float getRelativeDelay() {
    return (float) record().getDouble("relativeDelay");
  }

  public int getRequiredTime() {
    return record().getInt("requiredTime");
  }

  /** The endpoint side of the path (see getNetsOf and getTermsOf). */
  public TimingNode getSecondSide() {
    return getEndpoint();
  }

  /** The startpoint side of the path (see getNetsOf and getTermsOf). */
  public TimingNode getFirstSide() {
    return getStartpoint();
  }

  /** The nets of the side of the path ("nets(side)"), in a new list. */
  public ArrayList<Object> getNetsOf(TimingNode side) {
    return new ArrayList<>(record().list(DbObject.key("nets", side.getHandle())));
  }

  /** The terminals of the nets of the side of the path ("terms(side)"), in a new list. */
  public ArrayList<Object> getTermsOf(TimingNode side) {
    return new ArrayList<>(record().list(DbObject.key("terms", side.getHandle())));
  }

  public Float getSourceClockDelay() {
    return (float) record().getDouble("sourceClockDelay");
  }

  /** The delays of the clock path to the source (its list "sourceClockPath"), as a new iterator. */
  public TimingDelayIterator getSourceClockPath() {
    return new TimingDelayIterator(record().createIterator("sourceClockPath"));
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

  /** What a path of a clock group names as its clock. */
  public static final String GROUP_LEVEL_CLK = "GROUP_LEVEL_CLK";

  /** The report that the path belongs to ("report"). */
  public TimingReport getOwner() {
    return new TimingReport(record().memberHandle("report"));
  }

  /** The objects of the path (its cells, pins and ports) that a selection of it selects. */
  public List<Object> getObjects() {
    return record().list("objects");
  }

  /** The nets of the path. */
  public List<Object> getPathNets() {
    return record().list("pathNets");
  }

  /** Where the path starts (see getStartpoint). */
  public TimingNode getSource() {
    return getStartpoint();
  }

  /** Where the path ends (see getEndpoint). */
  public TimingNode getDestination() {
    return getEndpoint();
  }

  public float getActualBusSkew() {
    return (float) record().getDouble("actualBusSkew");
  }

  public float getClockUncertainty() {
    return (float) record().getDouble("clockUncertainty");
  }

  public float getBusSkewClockUncertainty() {
    return (float) record().getDouble("busSkewClockUncertainty");
  }

  public float getInterSlrCompensation() {
    return (float) record().getDouble("interSlrCompensation");
  }

  public float getBusSkewInterSlrCompensation() {
    return (float) record().getDouble("busSkewInterSlrCompensation");
  }
}
