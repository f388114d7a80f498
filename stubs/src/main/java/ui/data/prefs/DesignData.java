package ui.data.prefs;

import java.util.ArrayList;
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
public class DesignData extends DesignModel implements DataDesign, PhysicalDesign {

  public DesignData(long handle) {
    super(handle);
  }

  /** The design at the handle with its netlist: a design that the program opened (see Design's init). */
  public DesignData(long handle, Netlist netlist) {
    super(handle, netlist);
  }

  /** The design at the handle, held by the object (its project, see getProjectRef). */
  public DesignData(long floorplanHandle, Object object) {
    this(floorplanHandle);
    if (object != null) {
      record().set("object", object);
    }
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
    // a design opened with its netlist lets go of what the design's init registered
    if (super.getNetlist() != null) {
      super.cleanup();
    }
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

  public PhysicalBlock findPhysicalBlock(String name) {
    DbObject found = record().find("physicalBlock", name);
    return (found == null) ? null : new PhysicalBlock(found.handle());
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

  /** The floorplan of the design's constraints handler, as Design's own (its placement is the Tcl commands'). */
  public Floorplan getFloorplanApi() {
    return new Floorplan(ui.data.floorplan.floorplani.Floorplan_getConstraintsHandler(getHandle()), this);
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

  public long getImpliedGridMask(Pblock p) {
    return record().getLong(DbObject.key("impliedGridMask", (p == null) ? 0L : p.getHandle()));
  }

  public Collection<DataObject> getLinkedObjects(DesignData design, DataObject source) {
    return record().list(DbObject.key("linkedObjects", (design == null) ? 0L : design.getHandle(), source)).stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public String getName() {
    return record().getString("name");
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

  /** The project (of the program's projects) that the design belongs to, or null. */
  public ui.project.Project2 getProject2() {
    ui.project.Project holder = getProjectHolder();
    return (holder != null) ? holder.getProject() : null;
  }

  public CellSelection getSelection() {
    return new CellSelection(record().memberHandle("selection"));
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

  //======================================================================
  // The design's parts, each made empty the first time it is asked for
  //======================================================================
  /** The top container of the block design. */
  public ui.data.addr.BlockContainer getRootContainer() {
    return new ui.data.addr.BlockContainer(record().memberHandle("rootContainer"));
  }

  /** The address map of the block design. */
  public ui.data.addr.AddressMap getAddressMap() {
    return new ui.data.addr.AddressMap(record().memberHandle("addressMap"));
  }

  /** The board that the design targets, with its components and connections. */
  public ui.data.design.BoardModel getBoardModel() {
    return new ui.data.design.BoardModel(record().memberHandle("boardModel"));
  }

  /** The rules of the connection automation. */
  public ui.data.addr.ConnectionRules getConnectionRules() {
    return new ui.data.addr.ConnectionRules(record().memberHandle("connectionRules"));
  }

  /** The manager of the design's timing constraints. */
  public ui.data.noc.ConstraintManager getConstraintManager() {
    return new ui.data.noc.ConstraintManager(record().memberHandle("constraintManager"));
  }

  /** The manager of the design's automation engines. */
  public ui.data.addr.EngineMgr getEngineMgr() {
    return new ui.data.addr.EngineMgr(record().memberHandle("engineMgr"));
  }

  /** The finder of the block design's items by name. */
  public ui.data.design.ItemFinder getItemFinder() {
    return new ui.data.design.ItemFinder(record().memberHandle("itemFinder"));
  }

  /** The constraints of the design's network on chip. */
  public ui.data.noc.NocConstraints getNocConstraints() {
    return new ui.data.noc.NocConstraints(record().memberHandle("nocConstraints"));
  }

  /** The part of the design. */
  public ui.data.device.part.Part getPart() {
    return new ui.data.device.part.Part(record().memberHandle("part"));
  }

  /** The part of the design (see getPart). */
  public ui.data.device.part.Part getPartForNet() {
    return new ui.data.device.part.Part(record().memberHandle("part"));
  }


  /** The manager of the design's relatively placed macros. */
  public ui.data.rpm.RpmManager getRpmManager() {
    return new ui.data.rpm.RpmManager(record().memberHandle("rpmManager"));
  }

  /** The terminals of the partitions of the design. */
  public ui.data.hd.HdTerminals getHdTerminals() {
    return new ui.data.hd.HdTerminals(record().memberHandle("hdTerminals"));
  }

  /** The item at the root of the block design. */
  public ui.data.addr.DesignItem getRootItem() {
    return new ui.data.addr.DesignItem(record().memberHandle("rootItem"));
  }

  /** The block that stands for what is outside the block design. */
  public ui.data.addr.DesignItem getExternalBlock() {
    return new ui.data.addr.DesignItem(record().memberHandle("externalBlock"));
  }

  /** The item that stands for the masters outside the block design. */
  public ui.data.addr.DesignItem getExternalMasters() {
    return new ui.data.addr.DesignItem(record().memberHandle("externalMasters"));
  }

  public CellSelection getSelectionModel() {
    return getSelection();
  }

  public CellSelection getSelectionManager() {
    return getSelection();
  }

  public String getDiagramName() {
    return record().getString("diagramName");
  }

  public void setDiagramName(String name) {
    record().set("diagramName", name);
  }

  /** Whether the design is the design of an IP (an IP being edited in its own project). */
  public boolean isIpDesign() {
    return record().getBoolean("ipDesign");
  }

  /** Whether the design was made from a system view description. */
  public boolean isSvdDesign() {
    return record().getBoolean("svdDesign");
  }

  /** Whether the object lies inside an IP of the design: its list "ipItems" holds it. */
  public boolean isInsideIp(DataObject object) {
    return record().list("ipItems").contains(ui.data.device.DeviceData.handleOf(object));
  }

  /** Whether the design takes the IP: an IP of a family that it lists, or any when it lists none. */
  public boolean supportsIp(ui.data.coregen.IpCoreRef ip) {
    List<String> families = record().strings("supportedIpFamilies");
    return families.isEmpty() || families.contains(ip.getName());
  }

  /**
   * Whether the object can be deleted from the block design: not when it lies inside an IP of the
   * design (see isInsideIp); the name of an object that can't is added to cannotDelete.
   */
  public boolean canDeleteObject(DataObject object, ui.data.common.collections.StringList cannotDelete) {
    if (isInsideIp(object)) {
      if (cannotDelete != null) {
        cannotDelete.pushBack(object.getName());
      }
      return false;
    }
    return true;
  }

  /**
   * Whether a board component or device object is connected in the design: the design's list
   * "connected" holds it, or, for an interface of the board, a port of the block design connects
   * it (see BlockDesigns.connectBoard).
   */
  public boolean isConnected(Object object) {
    long handle = ui.data.device.DeviceData.handleOf(object);
    if (record().list("connected").contains(handle)) {
      return true;
    }
    return record().kind().equals(ui.data.blockdesign.BlockDesigns.DESIGN) && record().has("top") && DbObject.isObject(handle)
        && DbObject.of(handle).kind().equals("BusInterface")
        && ui.data.blockdesign.BlockDesigns.boardPort(record(), DbObject.of(handle).getString("name")) != null;
  }

  public boolean isConnectedComponent(Object component) {
    return isConnected(component);
  }

  public void addDesignListener(Object listener) {
    addListener(listener);
  }

  /** The container of the block design that holds the object. */
  public ui.data.addr.BlockContainer findContainer(DataObject object) {
    DbObject holder = DbObject.forObject(object).owner();
    return (holder == null) ? getRootContainer() : new ui.data.addr.BlockContainer(holder.handle());
  }

  //======================================================================
  // The project, run and session of the design
  //======================================================================
  /** The design's project, as the program made it for the design (see Project), or null. */
  public ui.project.Project getProjectHolder() {
    return record().getAs("object", ui.project.Project.class);
  }

  public ui.project.Project getParentProject() {
    return getProjectHolder();
  }

  /** The run whose results the design shows. */
  public ui.data.experiment.Run getActiveRun() {
    return new ui.data.experiment.Run(record().memberHandle("activeRun"));
  }

  /** The Tcl session that the design's commands run in, as the program set it, or null. */
  public Object getActiveSession() {
    return record().get("activeSession");
  }

  /** The design seen as the register of its listeners (see register). */
  public DesignData getEventBus() {
    return this;
  }

  public void register(Object listener) {
    addListener(listener);
  }

  public void unregister(Object listener) {
    removeListener(listener);
  }

  //======================================================================
  // The design's objects
  //======================================================================
  /** Whether the design's cells can be assigned to pblocks: they can unless the design is read-only. */
  public boolean canAssignPblock() {
    return !isReadOnly();
  }

  /** The number of the design's pblocks. */
  public int getPblockCount() {
    return record().list("pblocks").size();
  }

  /** The design seen as its constraints (see getSdcCommands). */
  public DesignData getConstraints() {
    return this;
  }

  /** The timing constraints of the design, as commands. */
  public ui.data.sdc.SdcCommandList getSdcCommands() {
    return new ui.data.sdc.SdcCommandList(record().memberHandle("sdcCommands"));
  }

  /** The objects of the hardware views of the design (probes, buses, cores). */
  public DataSet getDataSet() {
    return new DataSet(record().memberHandle("dataSet"));
  }

  /** The locator of the design's objects in the ranges of its source files. */
  public SourceLocator getSourceLocator() {
    return new SourceLocator(record().memberHandle("sourceLocator"));
  }

  /** The devices of the package that the design's banks and interfaces use. */
  public List<ui.data.device.iobank.ConstraintHolder> getDevices() {
    return record().list("devices").stream().map(h -> new ui.data.device.iobank.ConstraintHolder(DbObject.asLong(h))).collect(java.util.stream.Collectors.toList());
  }

  /**
   * The objects of the design's netlist (its cells) made at a place of a source file: in the
   * lines from-to, and, when the columns are not negative, in those columns.
   */
  public List<ui.data.ahier.HierObject> findObjectsAt(String fileName, int fromLine, int toLine, int fromColumn, int toColumn) {
    List<ui.data.ahier.HierObject> found = new java.util.ArrayList<>();
    if (fileName == null) {
      return found;
    }
    java.io.File file = new java.io.File(fileName);
    for (Object handle : DbObject.forObject(getNetlist()).list("cells")) {
      ui.data.ahier.HierSource source = new ui.data.ahier.HierSource(DbObject.asLong(handle));
      ui.data.linefile.SourceLocation location = source.getSourceLocation();
      if (location == null || location.getFileName() == null) {
        continue;
      }
      java.io.File at = new java.io.File(location.getFileName());
      boolean sameFile = at.equals(file) || at.getAbsoluteFile().equals(file.getAbsoluteFile());
      int line = location.getLine();
      int column = location.getColumn();
      if (sameFile && line >= fromLine && line <= toLine
          && (fromColumn < 0 || column >= fromColumn) && (toColumn < 0 || column <= toColumn)) {
        found.add(new Cell(DbObject.asLong(handle)));
      }
    }
    return found;
  }


  /** The resolver of the design's names into its signals. */
  public ui.data.signal.SignalManager getSignalResolver() {
    return getNetlist().getSignalManager();
  }

  /** The signals of the design: the signal tree of its netlist. */
  public SignalManager getSignalTree() {
    return getNetlist().getSignalManager();
  }

  /** The design's netlist. */
  public Netlist getNetlist() {
    return new Netlist(record().memberHandle("netlist"));
  }

  /** The selection of the design's netlist view. */
  public CellSelection getNetlistView() {
    return new CellSelection(record().memberHandle("netlistView"));
  }

  /** The design seen as the model of its signals (see getSignalTree). */
  public DesignData getSignalModel() {
    return this;
  }

  /** The design seen as its ports (see getAssignedPorts and getPorts). */
  public DesignData getPortData() {
    return this;
  }

  public DesignData getPortModel() {
    return this;
  }

  /** The ports of the design that are placed on package pins. */
  public Collection<ui.data.signal.PortSignal> getAssignedPorts() {
    return record().list("assignedPorts").stream().filter(ui.data.signal.PortSignal.class::isInstance).map(ui.data.signal.PortSignal.class::cast).collect(java.util.stream.Collectors.toList());
  }

  /** The ports of the design. */
  public Collection<DataObject> getPorts() {
    return record().list("ports").stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(java.util.stream.Collectors.toList());
  }

  /** The index of the design's RPMs (see getRpmCells). */
  public ui.data.rpm.RpmManager getRpmIndex() {
    return getRpmManager();
  }

  /** The design seen as its display settings (see isChipColumnEnabled). */
  public DesignData getSettings() {
    return this;
  }

  /** Whether the tables of the design show a column of the chip of each object. */
  public boolean isChipColumnEnabled() {
    return record().getBoolean("chipColumnEnabled");
  }

  /** Whether the design holds no objects yet. */
  public boolean isEmpty() {
    return getNetlist().isEmpty();
  }

  /**
   * The object of the design's device that a reference of a report (a violation's site, bank,
   * cross bank, pin block, bel or clock region) names: the object itself when it is one of the
   * database's objects, or the one it was resolved to; null when it names none.
   */
  public Object resolve(Object reference) {
    if (reference == null) {
      return null;
    }
    DbObject record = DbObject.forObject(reference);
    Object resolved = record.get("resolved");
    if (resolved != null) {
      return resolved;
    }
    return (reference instanceof DataObject || reference instanceof ui.data.common.NativeObject) ? reference : null;
  }

  //======================================================================
  // Lookups of the design's objects
  //======================================================================
  /** The objects of the design of the type. */
  public ArrayList<DataObject> findByType(DataType type) {
    ArrayList<DataObject> objects = new ArrayList<>();
    if (DataType.PHY_BLOCK.equals(type)) {
      // the pblocks made in the design
      for (DbObject pblock : record().objects("pblocks")) {
        objects.add(new Pblock(pblock.handle()));
      }
    }
    for (Object object : record().list("objects")) {
      if (object instanceof DataObject && type.equals(((DataObject) object).getDataType())) {
        objects.add((DataObject) object);
      }
    }
    return objects;
  }

  /** The child of the cell of the name in the list of the kind, as a database object, or null. */
  private DbObject childOf(Cell parent, String kind, String name) {
    return (parent == null) ? null : DbObject.forObject(parent).find(kind, name);
  }

  /** The instance of the name under the cell, or null. */
  public Cell findInstance(String name, Cell parent) {
    DbObject found = childOf(parent, "cells", name);
    return (found != null) ? new Cell(found.handle()) : null;
  }

  /** The net of the name under the cell, or null. */
  public ui.data.ahier.HierNet findNet(String name, Cell parent) {
    DbObject found = childOf(parent, "nets", name);
    return (found != null) ? new ui.data.ahier.HierNet(found.handle()) : null;
  }

  /** The net segment of the name under the cell, or null. */
  public ui.data.ahier.HierNet findNetSegment(String name, Cell parent) {
    DbObject found = childOf(parent, "netSegments", name);
    return (found != null) ? new ui.data.ahier.HierNet(found.handle()) : null;
  }

  /** The full name of the object in the design's hierarchy. */
  public String getHierarchicalName(HierSource object) {
    return getHierName(object);
  }

  /** The design seen as the mappings of its references to objects (see findMapping). */
  public DesignData getMappings() {
    return this;
  }

  /** The object that the reference is mapped to, or null. */
  public Object findMapping(Object reference) {
    return record().get(DbObject.key("mapping", ui.data.common.HandleUtils.handleOf(reference)));
  }

  /** The objects related to the objects (a signal's differential partner, a bus's bits), not among them. */
  public Collection<Object> getRelated(java.util.Set<Object> objects) {
    java.util.LinkedHashSet<Object> related = new java.util.LinkedHashSet<>();
    for (Object object : objects) {
      related.addAll(DbObject.forObject(object).list("related"));
    }
    related.removeAll(objects);
    return related;
  }

  /** The blocks of the top of the design, as a list that counts them with the design's pblocks. */
  @Override
  public BlockList getBlocks() {
    return new BlockList(super.getBlocks(), getPblockCount());
  }
}
