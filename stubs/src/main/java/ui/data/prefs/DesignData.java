package ui.data.prefs;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import ui.data.ahier.HierBusPin;
import ui.data.ahier.HierPin;
import ui.data.ahier.HierSource;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.fed.links.FedLinkSet;
import ui.data.floorplan.Floorplan;
import ui.data.floorplan.PlacementChecker;
import ui.data.netlist.model.NetlistData;
import ui.data.place.PlaceApi;
import ui.data.signal.SignalManager;

/**
 * Stand-in for the native design database: the design data objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DesignData extends DataDesign {

  public DesignData(long handle) {
    super(handle);
  }

  public DesignData(long floorplanHandle, Object object) {
    this(DbObject.create("DesignData").handle());
    record().set("floorplanHandle", floorplanHandle);
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignData");
  }

  public void addListener(Object object) {
    record().list("listener").add(object);
  }

  public void cleanup() {
    record().set("cleanup", true);
  }

  public boolean containsTopInstance(Pblock targetPblock) {
    return record().list("topInstance").contains((targetPblock == null) ? 0L : targetPblock.getHandle());
  }

  public List<Object> findObjectRefs(Object objs) {
    record().list("requests").add(DbObject.key("findObjectRefs", objs));
    return record().list(DbObject.key("findObjectRefs", objs));
  }

  public Pblock findPblock(String name) {
    DbObject found = record().find("pblock", name);
    return (found == null) ? null : new Pblock(found.handle());
  }

  public NativeObject findPhysicalBlock(String name) {
    DbObject found = record().find("physicalBlock", name);
    return (found == null) ? null : new NativeObject(found.handle());
  }

  public String getCommand() {
    return record().getString("command");
  }

  public DataModel getDataModel() {
    return new DataModel(record().memberHandle("dataModel"));
  }

  public void getDeviceModel() {
    record().set("getDeviceModel", true);
  }

  public String getDisplayName() {
    return record().getString("displayName");
  }

  public FedLinkSet getFedLinks() {
    return new FedLinkSet(record().memberHandle("fedLinks"));
  }

  public FedLinkSet getFedLinksFor(DataObject dataObject) {
    return new FedLinkSet(record().memberHandle(DbObject.key("fedLinksFor", dataObject)));
  }

  public Floorplan getFloorplanApi() {
    return new Floorplan(record().memberHandle("floorplanApi"));
  }

  public DesignData getFloorplanData() {
    return new DesignData(record().memberHandle("floorplanData"));
  }

  public String getHierName(Object net) {
    return record().getString(DbObject.key("hierName", net));
  }

  public String getHierName(HierSource hierSource) {
    return record().getString(DbObject.key("hierName", (hierSource == null) ? 0L : hierSource.getHandle()));
  }

  public String getHierName(HierBusPin dobj) {
    return record().getString(DbObject.key("hierName", (dobj == null) ? 0L : dobj.getHandle()));
  }

  public String getHierName(HierPin dobj) {
    return record().getString(DbObject.key("hierName", (dobj == null) ? 0L : dobj.getHandle()));
  }

  public String getHierarchySeparator() {
    return record().getString("hierarchySeparator");
  }

  public long getImpliedGridMask(Pblock p) {
    return record().getLong(DbObject.key("impliedGridMask", (p == null) ? 0L : p.getHandle()));
  }

  public Collection<DataObject> getLinkedObjects(DesignData design, DataObject source) {
    return record().list(DbObject.key("linkedObjects", (design == null) ? 0L : design.getHandle(), source)).stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public String getName() {
    return record().getString("name");
  }

  public NetlistData getNetlistData() {
    return new NetlistData(record().memberHandle("netlistData"));
  }

  public Pblock getPblock() {
    return new Pblock(record().memberHandle("pblock"));
  }

  public PlaceApi getPlaceApi() {
    return new PlaceApi(record().memberHandle("placeApi"));
  }

  public PlacementChecker getPlacementChecker() {
    return new PlacementChecker(record().memberHandle("placementChecker"));
  }

  public void getProject2() {
    record().set("getProject2", true);
  }

  public PblockRect getRootPblock() {
    return new PblockRect(record().memberHandle("rootPblock"));
  }

  public CellSelection getSelection() {
    return new CellSelection(record().memberHandle("selection"));
  }

  public SignalManager getSignalTree() {
    return new SignalManager(record().memberHandle("signalTree"));
  }

  public Collection<? extends DataObject> getSitePins(DataObject dataObj) {
    return record().list(DbObject.key("sitePins", dataObj)).stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public boolean hasPinReuse() {
    return record().has("pinReuse") ? record().getBoolean("pinReuse") || !(record().get("pinReuse") instanceof Boolean) : !record().list("pinReuse").isEmpty();
  }

  public boolean isLoaded() {
    return record().getBoolean("loaded");
  }

  public boolean isReadOnly() {
    return record().getBoolean("readOnly");
  }

  public DataObject mapItem(DataObject item) {
    record().list("requests").add(DbObject.key("mapItem", item));
    return record().getAs(DbObject.key("mapItem", item), DataObject.class);
  }

  public List<Object> mapToDisplay(List<Object> refs) {
    record().list("requests").add(DbObject.key("mapToDisplay", refs));
    return record().list(DbObject.key("mapToDisplay", refs));
  }

  public void removeListener(Object object) {
    record().list("listener").remove((Object) object);
  }

  public List<Object> resolveRefs(List<Object> refs) {
    record().list("requests").add(DbObject.key("resolveRefs", refs));
    return record().list(DbObject.key("resolveRefs", refs));
  }

  public void setLastDirectory(String parent) {
    record().set("lastDirectory", parent);
  }

  public void setLocked(boolean flag) {
    record().set("locked", flag);
  }
}
