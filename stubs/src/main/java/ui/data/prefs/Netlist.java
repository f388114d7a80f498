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
import ui.data.ahier.HierContext;
import ui.data.ahier.HierInstBusTerm;
import ui.data.ahier.HierInstance;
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
public class Netlist extends HierBase implements DataObject {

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

  public DataObject findCell(String hier_path) {
    record().list("requests").add(DbObject.key("findCell", hier_path));
    return record().getAs(DbObject.key("findCell", hier_path), DataObject.class);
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

  public DataObject findInstTerm(Terminal terminal) {
    record().list("requests").add(DbObject.key("findInstTerm", (terminal == null) ? 0L : terminal.getHandle()));
    return record().getAs(DbObject.key("findInstTerm", (terminal == null) ? 0L : terminal.getHandle()), DataObject.class);
  }

  public DataObject findInstTerm(String name, HierInstance instance) {
    record().list("requests").add(DbObject.key("findInstTerm", name, (instance == null) ? 0L : instance.getHandle()));
    return record().getAs(DbObject.key("findInstTerm", name, (instance == null) ? 0L : instance.getHandle()), DataObject.class);
  }

  public HierInstance findInstance(String name) {
    DbObject found = record().find("instance", name);
    return (found == null) ? null : new HierInstance(found.handle());
  }

  public HierInstance findInstance(String name, HierModule module) {
    record().list("requests").add(DbObject.key("findInstance", name, (module == null) ? 0L : module.getHandle()));
    return new HierInstance(record().memberHandle(DbObject.key("findInstance", name, (module == null) ? 0L : module.getHandle())));
  }

  public HierNet findNet(String name) {
    DbObject found = record().find("net", name);
    return (found == null) ? null : new HierNet(found.handle());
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
    return new CellIterator(record().createIterator("cell"));
  }

  public HierContext getHierContext() {
    return new HierContext(record().memberHandle("hierContext"));
  }

  public String getHierName(HierObject object) {
    return record().getString(DbObject.key("hierName", (object == null) ? 0L : object.getHandle()));
  }

  public String getHierPath(HierObject owner) {
    return record().getString(DbObject.key("hierPath", (owner == null) ? 0L : owner.getHandle()));
  }

  public String getHierPath(Object object) {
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

  public List<Object> getPortsOf(Object object) {
    return record().list(DbObject.key("portsOf", object));
  }

  public String getReadWarning() {
    return record().getString("readWarning");
  }

  public SignalManager getSignalManager() {
    return new SignalManager(record().memberHandle("signalManager"));
  }

  public HierModule getTopModule() {
    return new HierModule(record().memberHandle("topModule"));
  }

  public void getTopScope() {
    record().set("getTopScope", true);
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

  public void populateTree() {
    record().set("populateTree", true);
  }

  public void removeListener(Object object) {
    record().list("listener").remove((Object) object);
  }

  public void toNetlistObject(DataObject next) {
    record().list("requests").add(DbObject.key("toNetlistObject", next));
  }

  public void toNode(DataObject dataObject) {
    record().list("requests").add(DbObject.key("toNode", dataObject));
  }
}
