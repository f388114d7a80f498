package ui.data.prefs;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import ui.data.ahier.HierBase;
import ui.data.ahier.HierBus;
import ui.data.ahier.HierBusNet;
import ui.data.ahier.HierBusPin;
import ui.data.ahier.HierBusPort;
import ui.data.ahier.HierBusTerminal;
import ui.data.ahier.HierCell;
import ui.data.ahier.HierCollector;
import ui.data.ahier.HierContext;
import ui.data.ahier.HierInstBusTerm;
import ui.data.ahier.HierInstance;
import ui.data.ahier.HierInstTerm;
import ui.data.ahier.HierItem;
import ui.data.ahier.HierModule;
import ui.data.ahier.HierNet;
import ui.data.ahier.HierObject;
import ui.data.ahier.HierRef;
import ui.data.ahier.HierTerminal;
import ui.data.ahier.NetInstance;
import ui.data.ahier.Pin;
import ui.data.containers.DbObject;
import ui.data.netlist.CellView;
import ui.data.netlist.InstTerm;
import ui.data.netlist.MasterView;
import ui.data.netlist.Terminal;
import ui.data.netlist.iterators.CellIterator;
import ui.data.netlist.iterators.CellViewNetIterator;
import ui.data.signal.PortSignal;
import ui.data.signal.SignalManager;
import ui.frmwork.event.FrameworkEvent;

/**
 * Stand-in for the native design database: the netlist objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Netlist extends HierBase implements DataObject, ui.data.ahier.HierContainer, ui.data.ahier.HierDesign {

  public Netlist(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Netlist");
  }

  public void addListener(Object object) {
    record().list("listener").add(object);
  }

  public void cleanup() {
    record().set("cleanup", true);
  }

  public boolean contains(HierObject object) {
    return record().list("items").contains((object == null) ? 0L : object.getHandle());
  }

  public HierBus findBus(String name) {
    DbObject found = record().find("bus", name);
    return (found == null) ? null : new HierBus(found.handle());
  }

  public HierBus findBus(String name, HierModule module) {
    record().list("requests").add(DbObject.key("findBus", name, (module == null) ? 0L : module.getHandle()));
    return new HierBus(record().memberHandle(DbObject.key("findBus", name, (module == null) ? 0L : module.getHandle())));
  }

  public DataObject findBusNet(String name) {
    record().list("requests").add(DbObject.key("findBusNet", name));
    return record().getAs(DbObject.key("findBusNet", name), DataObject.class);
  }

  public DataObject findBusPin(String name, Object parent) {
    record().list("requests").add(DbObject.key("findBusPin", name, parent));
    return record().getAs(DbObject.key("findBusPin", name, parent), DataObject.class);
  }

  public HierBusTerminal findBusTerminal(String name, HierModule module) {
    record().list("requests").add(DbObject.key("findBusTerminal", name, (module == null) ? 0L : module.getHandle()));
    return new HierBusTerminal(record().memberHandle(DbObject.key("findBusTerminal", name, (module == null) ? 0L : module.getHandle())));
  }

  /** The cell of the hierarchical path (the names from the top, joined by "/"); null when none. */
  public Cell findCell(String hier_path) {
    if (hier_path == null) {
      return null;
    }
    String path = hier_path.startsWith("/") ? hier_path.substring(1) : hier_path;
    for (Object handle : record().list("cells")) {
      Cell cell = new Cell(DbObject.asLong(handle));
      if (path.equals(cell.nameIn(this))) {
        return cell;
      }
    }
    return null;
  }

  public HierModule findHierModule(HierRef ref) {
    record().list("requests").add(DbObject.key("findHierModule", (ref == null) ? 0L : ref.getHandle()));
    return new HierModule(record().memberHandle(DbObject.key("findHierModule", (ref == null) ? 0L : ref.getHandle())));
  }

  public HierInstance findHierarchy(Terminal object) {
    record().list("requests").add(DbObject.key("findHierarchy", (object == null) ? 0L : object.getHandle()));
    return new HierInstance(record().memberHandle(DbObject.key("findHierarchy", (object == null) ? 0L : object.getHandle())));
  }

  public HierInstance findHierarchy(HierBusPort object) {
    record().list("requests").add(DbObject.key("findHierarchy", (object == null) ? 0L : object.getHandle()));
    return new HierInstance(record().memberHandle(DbObject.key("findHierarchy", (object == null) ? 0L : object.getHandle())));
  }

  public HierInstBusTerm findInstBusTerm(String name, HierInstance instance) {
    record().list("requests").add(DbObject.key("findInstBusTerm", name, (instance == null) ? 0L : instance.getHandle()));
    return new HierInstBusTerm(record().memberHandle(DbObject.key("findInstBusTerm", name, (instance == null) ? 0L : instance.getHandle())));
  }

  public ui.data.netlist.InstTerm findInstTerm(Terminal terminal) {
    record().list("requests").add(DbObject.key("findInstTerm", (terminal == null) ? 0L : terminal.getHandle()));
    return record().getAs(DbObject.key("findInstTerm", (terminal == null) ? 0L : terminal.getHandle()), ui.data.netlist.InstTerm.class);
  }

  /** The terminal of the name of the instance (of its list "instTerms"), or null. */
  public HierInstTerm findInstTerm(String name, HierInstance instance) {
    if (instance == null) {
      return null;
    }
    for (Object term : DbObject.at(instance.getHandle(), "HierInstance").list("instTerms")) {
      if (DbObject.at(DbObject.asLong(term), "HierInstTerm").getString("name").equals(name)) {
        return new HierInstTerm(DbObject.asLong(term));
      }
    }
    return null;
  }

  /** The instance of the hierarchical name (a cell of the netlist); null when none. */
  public HierInstance findInstance(String name) {
    Cell cell = findCell(name);
    if (cell != null) {
      return cell;
    }
    DbObject found = record().find("instance", name);
    return (found == null) ? null : new HierInstance(found.handle());
  }

  /** The instance of the name directly in the module (a cell whose parent is the module); null when none. */
  public HierInstance findInstance(String name, HierModule module) {
    if (module == null) {
      return findInstance(name);
    }
    for (Object handle : record().list("cells")) {
      Cell cell = new Cell(DbObject.asLong(handle));
      Cell parent = getParentCell(cell);
      if (parent != null && parent.getHandle() == module.getHandle() && name.equals(cell.getName())) {
        return cell;
      }
    }
    return null;
  }

  /** The net of the name (of the netlist's nets); null when none. */
  public HierNet findNet(String name) {
    DbObject found = record().find("nets", name);
    found = (found != null) ? found : record().find("net", name);
    return (found == null) ? null : new HierNet(found.handle());
  }

  /** The net that the pin connects to (the pin's member "net"); null for a pin on none. */
  public HierNet findNet(ui.data.ahier.HierPin pin) {
    long net = (pin == null) ? 0L : DbObject.at(pin.getHandle(), "HierPin").getHandle("net");
    return (net != 0) ? new HierNet(net) : null;
  }

  public HierNet findNet(String name, HierModule module) {
    record().list("requests").add(DbObject.key("findNet", name, (module == null) ? 0L : module.getHandle()));
    return new HierNet(record().memberHandle(DbObject.key("findNet", name, (module == null) ? 0L : module.getHandle())));
  }

  public HierNet findNet(String name, int index) {
    record().list("requests").add(DbObject.key("findNet", name, index));
    return new HierNet(record().memberHandle(DbObject.key("findNet", name, index)));
  }

  public DataObject findNets(Object cellRef) {
    record().list("requests").add(DbObject.key("findNets", cellRef));
    return record().getAs(DbObject.key("findNets", cellRef), DataObject.class);
  }

  public DataObject findPort(String name, MasterView master) {
    record().list("requests").add(DbObject.key("findPort", name, (master == null) ? 0L : master.getHandle()));
    return record().getAs(DbObject.key("findPort", name, (master == null) ? 0L : master.getHandle()), DataObject.class);
  }

  public DataObject findTerm(String name, MasterView master) {
    record().list("requests").add(DbObject.key("findTerm", name, (master == null) ? 0L : master.getHandle()));
    return record().getAs(DbObject.key("findTerm", name, (master == null) ? 0L : master.getHandle()), DataObject.class);
  }

  public HierTerminal findTerminal(String name, int index) {
    record().list("requests").add(DbObject.key("findTerminal", name, index));
    return new HierTerminal(record().memberHandle(DbObject.key("findTerminal", name, index)));
  }

  public HierTerminal findTerminal(String name, HierModule module) {
    record().list("requests").add(DbObject.key("findTerminal", name, (module == null) ? 0L : module.getHandle()));
    return new HierTerminal(record().memberHandle(DbObject.key("findTerminal", name, (module == null) ? 0L : module.getHandle())));
  }

  public void fireEvent(FrameworkEvent frameworkEvent) {
    record().list("requests").add(DbObject.key("fireEvent", frameworkEvent));
  }

  public CellIterator getCellIterator() {
    return new CellIterator(record().createIterator("cells"));
  }

  public HierContext getHierContext() {
    return new HierContext(record().memberHandle("hierContext"));
  }

  /** The hierarchical name of the object: its path in the netlist (see getHierPath). */
  public String getHierName(HierObject object) {
    return getHierPath((Object) object);
  }

  public String getHierPath(HierObject owner) {
    return record().getString(DbObject.key("hierPath", (owner == null) ? 0L : owner.getHandle()));
  }

  /**
   * The hierarchical path of an object of the netlist: the names of a cell's parents and its own, a
   * pin's cell path and its name, the name of a net or port of the top.
   */
  public String getHierPath(Object object) {
    if (object instanceof Cell) {
      return ((Cell) object).nameIn(this);
    }
    // a net is a terminal of the database too: it is named as a net
    if (object instanceof ui.data.ahier.HierNet || object instanceof ui.data.ahier.HierPin) {
      return ((DataObject) object).getName();
    }
    if (object instanceof InstTerm) {
      return getTermPath((InstTerm) object);
    }
    if (object instanceof ui.data.netlist.Terminal) {
      return ((ui.data.netlist.Terminal) object).getName();
    }
    return record().getString(DbObject.key("hierPath", object));
  }

  public String getHierPath(HierBusNet object) {
    return record().getString(DbObject.key("hierPath", (object == null) ? 0L : object.getHandle()));
  }

  public String getHierPath(HierInstance srcPort) {
    return record().getString(DbObject.key("hierPath", (srcPort == null) ? 0L : srcPort.getHandle()));
  }

  public String getHierPath(HierBusPin object) {
    return record().getString(DbObject.key("hierPath", (object == null) ? 0L : object.getHandle()));
  }

  public String getHierSeparator() {
    return record().getString("hierSeparator");
  }

  public String getHierarchicalName(HierCell coreCell) {
    return record().getString(DbObject.key("hierarchicalName", (coreCell == null) ? 0L : coreCell.getHandle()));
  }

  public String getName() {
    return record().getString("name");
  }

  public String getNetName(NetInstance net) {
    return record().getString(DbObject.key("netName", (net == null) ? 0L : net.getHandle()));
  }

  public CellViewNetIterator getNetsOf(CellView cellView) {
    return new CellViewNetIterator(record().memberHandle(DbObject.key("netsOf", (cellView == null) ? 0L : cellView.getHandle())));
  }

  public HierInstance getParentInstance(HierObject object) {
    return new HierInstance(record().memberHandle(DbObject.key("parentInstance", (object == null) ? 0L : object.getHandle())));
  }

  public String getPinName(InstTerm it) {
    return record().getString(DbObject.key("pinName", (it == null) ? 0L : it.getHandle()));
  }

  /** The pins of the netlist that it lists under the flag (handles of its pin objects). */
  public List<Pin> getPins(boolean flag) {
    List<Pin> pins = new ArrayList<>();
    for (DbObject pin : record().objects(DbObject.key("pins", flag))) {
      pins.add(new Pin(pin.handle()));
    }
    return pins;
  }

  public ArrayList<PortSignal> getPortSignals(Object cell) {
    return new ArrayList<>(record().list(DbObject.key("portSignals", cell)).stream().filter(PortSignal.class::isInstance).map(PortSignal.class::cast).collect(Collectors.toList()));
  }

  /** The signals of the ports of the object (its list "portsOf" in the netlist). */
  public List<ui.data.signal.Signal> getPortsOf(Object object) {
    return record().list(DbObject.key("portsOf", object)).stream().filter(ui.data.signal.Signal.class::isInstance)
        .map(ui.data.signal.Signal.class::cast).collect(Collectors.toList());
  }

  public String getReadWarning() {
    return record().getString("readWarning");
  }

  public SignalManager getSignalManager() {
    return new SignalManager(ui.data.signal.signali.SigTree_getSigTree(getHandle()));
  }

  public HierModule getTopModule() {
    return new HierModule(record().memberHandle("topModule"));
  }

  /** The node of the top of the netlist's hierarchy (the scope of its top names). */
  public ui.data.ahier.HierarchyNode getTopScope() {
    return new ui.data.ahier.HierarchyNode(record().memberHandle("topScope"));
  }

  /** The id of the netlist's hierarchy: the id of its top node. */
  public int getId() {
    return getTopScope().getId();
  }

  /** The node of the name among the nodes under the scope (its list "nodes"), or null. */
  public ui.data.ahier.HierarchyNode findNode(String name, ui.data.ahier.HierarchyNode scope) {
    if (scope == null || name == null) {
      return null;
    }
    DbObject node = DbObject.at(scope.getHandle(), "HierarchyNode").find("nodes", name);
    return (node != null) ? new ui.data.ahier.HierarchyNode(node.handle()) : null;
  }

  public boolean hasCells() {
    return record().has("cells") ? record().getBoolean("cells") || !(record().get("cells") instanceof Boolean) : !record().list("cells").isEmpty();
  }

  public boolean hasLutInitValues() {
    return record().has("lutInitValues") ? record().getBoolean("lutInitValues") || !(record().get("lutInitValues") instanceof Boolean) : !record().list("lutInitValues").isEmpty();
  }

  public boolean isEmpty() {
    return record().getBoolean("empty");
  }

  /** Whether the source tool encrypted the cell (a cell of the netlist's list "encryptedCells"). */
  public boolean isEncrypted(HierCell cell) {
    return cell != null && record().list("encryptedCells").contains(cell.getHandle());
  }

  public boolean isFullyResolved() {
    return record().getBoolean("fullyResolved");
  }

  public boolean isGlobalNet(HierNet net) {
    return record().getBoolean(DbObject.key("globalNet", (net == null) ? 0L : net.getHandle()));
  }

  public boolean isHiddenSource(HierItem hierItem) {
    return record().getBoolean(DbObject.key("hiddenSource", (hierItem == null) ? 0L : hierItem.getHandle()));
  }

  public boolean isHierarchical() {
    return record().getBoolean("hierarchical");
  }

  public boolean isReadOnly() {
    return record().getBoolean("readOnly");
  }

  public boolean isRtl() {
    return record().getBoolean("rtl");
  }

  public boolean isSecure(Object cell) {
    return record().getBoolean(DbObject.key("secure", cell));
  }

  public boolean isSecureCell(Object object) {
    return record().getBoolean(DbObject.key("secureCell", object));
  }

  public boolean isTop() {
    return record().getBoolean("top");
  }

  public boolean isTopLevel() {
    return record().getBoolean("topLevel");
  }

  public void loadData() {
    record().set("loadData", true);
  }

  /** The root of the netlist's tree (the netlist itself); its children are the top cells. */
  javax.swing.tree.DefaultMutableTreeNode rootNode;

  /** Builds the tree of the netlist: under its root, a node for each top cell. */
  public synchronized void populateTree() {
    if (rootNode == null) {
      rootNode = new javax.swing.tree.DefaultMutableTreeNode(this, true);
    }
    rootNode.removeAllChildren();
    for (DbObject cell : record().objects("cells")) {
      rootNode.add(new javax.swing.tree.DefaultMutableTreeNode(new Cell(cell.handle()), true));
    }
  }

  /** The root of the netlist's tree, built the first time it is asked for. */
  public synchronized javax.swing.tree.DefaultMutableTreeNode getRoot() {
    if (rootNode == null) {
      populateTree();
    }
    return rootNode;
  }

  public void removeListener(Object object) {
    record().list("listener").remove((Object) object);
  }

  //======================================================================
  // Selection and placement in the netlist view
  //======================================================================
  /** The selection of the netlist's view. */
  public CellSelection getSelection() {
    return new CellSelection(record().memberHandle("selection"));
  }

  /** Adds the object to the selection of the netlist's view. */
  public void add(DataObject object) {
    if (object != null) {
      getSelection().add(object, this);
    }
  }

  /** Selects the object in the netlist's view (in addition to what is selected). */
  public void select(DataObject object) {
    if (object != null) {
      getSelection().select(object, this);
    }
  }

  /** Whether the netlist may not be changed (a design opened read-only, or one being changed by a command). */
  public boolean isLocked() {
    return record().getBoolean("locked");
  }

  public void setLocked(boolean locked) {
    record().set("locked", locked);
  }

  /**
   * Places the objects (the cells that the port placer gave sites) in the netlist: they count as
   * placed from then on (the list "placed"); the task that asks is not told anything more.
   */
  public void placeAll(java.util.Iterator<?> targets, Object task) {
    List<Object> placed = record().list("placed");
    while (targets.hasNext()) {
      Object target = targets.next();
      long handle = (target instanceof ui.data.common.NativeObject) ? ((ui.data.common.NativeObject) target).getHandle() : 0L;
      if (handle != 0 && !placed.contains(handle)) {
        placed.add(handle);
      }
    }
  }

  /** Whether the object was placed by placeAll. */
  public boolean isPlaced(DataObject object) {
    return (object instanceof ui.data.common.NativeObject) && record().list("placed").contains(((ui.data.common.NativeObject) object).getHandle());
  }

  /** All the objects of the netlist of a class: its port signals, its cells, its nets (as flat nets, Net). */
  @SuppressWarnings("unchecked")
  public <T> List<T> getAllOf(Class<T> type) {
    List<T> all = new ArrayList<>();
    if (type.isAssignableFrom(PortSignal.class)) {
      for (PortSignal signal : getSignalManager().getAllSignals()) {
        all.add((T) signal);
      }
    } else if (type.isAssignableFrom(Cell.class)) {
      for (Object cell : record().list("cells")) {
        all.add((T) new Cell(DbObject.asLong(cell)));
      }
    } else if (type.isAssignableFrom(ui.data.ahier.HierNet.class)) {
      for (DbObject net : record().objects("nets")) {
        all.add((T) new ui.data.netlist.Net(net.handle()));
      }
    }
    return all;
  }

  /**
   * Collects into the collector the cells under the cell whose hierarchical names match the
   * pattern (glob: '*' any run, '?' one character; brackets stand for themselves); with
   * recursive, the cells of all the levels below, else only its children.
   */
  public void collectMatching(String pattern, HierCollector collector, Cell under, boolean recursive) {
    if (pattern == null || collector == null) {
      return;
    }
    StringBuilder regex = new StringBuilder();
    for (char c : pattern.toCharArray()) {
      regex.append(c == '*' ? ".*" : c == '?' ? "." : java.util.regex.Pattern.quote(String.valueOf(c)));
    }
    java.util.regex.Pattern matcher = java.util.regex.Pattern.compile(regex.toString());
    List<Object> found = DbObject.forObject(collector).list("createCollection");
    for (Object handle : record().list("cells")) {
      Cell cell = new Cell(DbObject.asLong(handle));
      if (under != null && !isBelow(cell, under, recursive)) {
        continue;
      }
      String name = cell.getName();
      if (name != null && matcher.matcher(name).matches() && !found.contains(cell)) {
        found.add(cell);
      }
    }
  }

  /** Whether the cell is below the other one (a child of it, or, with recursive, at any level below). */
  private boolean isBelow(Cell cell, Cell above, boolean recursive) {
    Cell parent = getParentCell(cell);
    while (parent != null) {
      if (parent.getHandle() == above.getHandle()) {
        return true;
      }
      if (!recursive) {
        return false;
      }
      parent = getParentCell(parent);
    }
    return false;
  }

  //======================================================================
  // Paths in the hierarchy
  //======================================================================
  /** The resolver of the netlist's names into its signals: its signal manager. */
  public SignalManager getSignalResolver() {
    return getSignalManager();
  }

  /** The cell that owns the net (its member "cell"); null for a net of the top. */
  public Cell getOwningCell(ui.data.netlist.Net net) {
    return (net == null) ? null : net.getCell();
  }

  /** The hierarchical path of the net: the path of its owning cell and its name. */
  public String getNetPath(ui.data.netlist.Net net) {
    Cell owner = getOwningCell(net);
    return (owner != null) ? owner.nameIn(this) + "/" + net.getName() : net.getName();
  }

  /** The hierarchical path of the pin: the path of its instance and its name. */
  public String getTermPath(InstTerm term) {
    ui.data.ahier.Hierarchy instance = term.getInstance();
    return (instance != null) ? new Cell(instance.getHandle()).nameIn(this) + "/" + term.getName() : term.getName();
  }

  /** The nearest cell above (or the cell itself) that is not internal to a cell of the library. */
  public Cell getExternalCell(Cell cell) {
    Cell current = cell;
    while (current != null && current.isInternal()) {
      Cell parent = getParentCell(current);
      if (parent == null) {
        break;
      }
      current = parent;
    }
    return current;
  }

  /** The object of the netlist that the object of a view stands for: the object itself. */
  public DataObject toNetlistObject(DataObject object) {
    return object;
  }

  public DataObject toNode(DataObject object) {
    return object;
  }

  //======================================================================
  // Signals of the netlist
  //======================================================================
  /** The signal tree of the netlist's signals. */
  public ui.data.signal.SignalTree getSignalTree() {
    return new ui.data.signal.SignalTree(getSignalManager().getHandle());
  }

  public ui.data.signal.SignalTree getSigTree() {
    return getSignalTree();
  }

  public SignalManager getSignals() {
    return getSignalManager();
  }

  public SignalManager getSignalMgr() {
    return getSignalManager();
  }

  public SignalManager getSignalTable() {
    return getSignalManager();
  }

  /** The index of the signals by the pins they are placed on (see findSignals). */
  public Netlist getSignalIndex() {
    return this;
  }

  /** The signals placed on the pin of the device constraint. */
  public ui.data.signal.SignalList findSignals(Object design, ui.data.device.pins.DeviceConstraint pin) {
    ui.data.signal.SignalList signals = new ui.data.signal.SignalList();
    for (PortSignal signal : getSignalManager().getAllSignals()) {
      if (DbObject.forObject(signal).getHandle("deviceConstraint") == pin.getHandle()) {
        signals.add(signal);
      }
    }
    return signals;
  }

  /** The cell that the port signal connects to, or null. */
  public Cell getCell(PortSignal signal) {
    long cell = DbObject.forObject(signal).getHandle("cell");
    return (cell != 0) ? new Cell(cell) : null;
  }

  //======================================================================
  // Cells of the netlist
  //======================================================================
  /** The number of the netlist's cells. */
  public int getCellCount() {
    return record().list("cells").size();
  }

  /** The top cell of the netlist, or null when it has none. */
  public Cell getTopCell() {
    long top = record().getHandle("topCell");
    return (top != 0) ? new Cell(top) : null;
  }

  /** The top instance of the netlist. */
  public HierInstance getTopInstance() {
    return new HierInstance(record().memberHandle("topInstance"));
  }

  /** The cell that holds the cell in the hierarchy, or null for a top cell. */
  public Cell getParentCell(Cell cell) {
    DbObject owner = DbObject.forObject(cell).owner();
    return (owner != null && owner != record() && "Cell".equals(owner.kind())) ? new Cell(owner.handle()) : null;
  }

  public Cell getParent(Cell cell) {
    return getParentCell(cell);
  }

  public Cell findParent(Cell cell) {
    return getParentCell(cell);
  }

  /** The cell that owns the cell: its parent, or the cell itself at the top. */
  public Cell getOwnerCell(Cell cell) {
    Cell parent = getParentCell(cell);
    return (parent != null) ? parent : cell;
  }

  /** The top of the macro that the cell is in: its farthest parent that is in a macro; null when it is in none. */
  public Cell getMacroRoot(Cell cell) {
    Cell root = null;
    for (Cell current = cell; current != null && DbObject.forObject(current).getBoolean("inMacro"); current = getParentCell(current)) {
      root = getParentCell(current);
    }
    return root;
  }

  //======================================================================
  // Lookups
  //======================================================================
  /** The netlist seen as its lookup of objects, ports and pin planning. */
  public Netlist getLookup() {
    return this;
  }

  public Netlist getPorts() {
    return this;
  }

  public Netlist getPinPlanning() {
    return this;
  }

  /** The object of the netlist that is the terminal, or null. */
  public DataObject findTerminal(Terminal terminal) {
    return record().list("items").contains(terminal.getHandle()) ? (DataObject) terminal : null;
  }

  /** The cell, net or port of the netlist of the name, or null. */
  public DataObject findByName(String name) {
    DbObject found = record().find("cells", name);
    if (found != null) {
      return new Cell(found.handle());
    }
    found = record().find("nets", name);
    if (found != null) {
      return new HierNet(found.handle());
    }
    return getSignalManager().findPortSignal(name);
  }

  /** The port signal of the name, or null. */
  public PortSignal findPort(String name) {
    return getSignalManager().findPortSignal(name);
  }

  /** The bus of port signals of the name, or null. */
  public ui.data.signal.BusSignal findPortBus(String name) {
    return getSignalManager().findBusSignal(name);
  }

  /** Whether the port is placed on a pin. */
  public boolean isPortAssigned(PortSignal port) {
    return port.getPackagePin() != null;
  }

  /** Whether a bit of the bus is placed on a pin. */
  public boolean isPortAssigned(ui.data.signal.BusSignal bus) {
    for (PortSignal bit : bus.getBits()) {
      if (isPortAssigned(bit)) {
        return true;
      }
    }
    return false;
  }
}
