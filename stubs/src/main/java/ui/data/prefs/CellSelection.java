package ui.data.prefs;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.swing.JList;
import javax.swing.JTable;

import ui.data.ahier.BusNet;
import ui.data.ahier.HierInstance;
import ui.data.ahier.HierNet;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.BlockDesign;
import ui.data.design.ConstraintSet;
import ui.data.netlist.InstTerm;
import ui.data.netlist.NetBundle;
import ui.data.netlist.Terminal;
import ui.data.signal.PortSignal;
import ui.data.signal.Signal;
import ui.data.signal.SignalBit;
import ui.data.signal.SignalBus;
import ui.data.signal.SignalGroup;

/**
 * Stand-in for the native design database: the cell selection objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CellSelection extends NativeObject {

  private static final DbObject STATE = DbObject.create("CellSelection");

  public CellSelection(long handle) {
    super(handle);
  }

  public CellSelection() {
    this(DbObject.create("CellSelection").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CellSelection");
  }

  public static Collection filterByType(List transferData, Class<Object> classValue) {
    STATE.list("requests").add(DbObject.key("filterByType", transferData, classValue));
    return STATE.list(DbObject.key("filterByType", transferData, classValue));
  }

  public void add(DataObject source, Object object) {
    record().list("items").add(DbObject.key("item", source, object));
  }

  public void add(Iterator<Object> collected, Object object) {
    record().list("items").add(DbObject.key("item", collected, object));
  }

  public void add(DataObject item, JList glasspaneList) {
    record().list("items").add(DbObject.key("item", item, glasspaneList));
  }

  public void addAll(Iterator<DataObject> filteredSelection, Object view) {
    record().list("all").add(DbObject.key("item", filteredSelection, view));
  }

  public void addItems(Iterator toBeSelected, JTable table) {
    record().list("items").add(DbObject.key("item", toBeSelected, table));
  }

  public void addListener(Object object) {
    record().list("listener").add(object);
  }

  public void addObjects(Iterator<DataObject> objects, Object object) {
    record().list("objects").add(DbObject.key("item", objects, object));
  }

  public void addSelectionListener(Object object) {
    record().list("selectionListener").add(object);
  }

  public void addToSelection(Iterator<DataObject> coll, Object object) {
    record().list("toSelection").add(DbObject.key("item", coll, object));
  }

  public void apply(Iterator<DataObject> objects, Object owner) {
    record().list("requests").add(DbObject.key("apply", objects, owner));
  }

  public void attach(Object object) {
    record().list("requests").add(DbObject.key("attach", object));
  }

  public void beginBatch() {
    record().set("beginBatch", true);
  }

  public void beginBulk() {
    record().set("beginBulk", true);
  }

  public void beginChange() {
    record().set("beginChange", true);
  }

  public void beginUpdate() {
    record().set("beginUpdate", true);
  }

  public void beginUpdate(JList glasspaneList) {
    record().list("requests").add(DbObject.key("beginUpdate", glasspaneList));
  }

  public void clear() {
    record().list("items").clear();
  }

  public void clear(JTable table) {
    record().list("requests").add(DbObject.key("clear", table));
  }

  public void clearFor(Object object) {
    record().list("requests").add(DbObject.key("clearFor", object));
  }

  public void clearSelection() {
    record().list("selection").clear();
  }

  public boolean contains(PortSignal signal) {
    return record().list("items").contains(signal);
  }

  public boolean contains(DataObject droppedOn) {
    return record().list("items").contains(droppedOn);
  }

  public boolean containsAnyOf(List<Object> list) {
    return record().list("anyOf").contains(list);
  }

  public boolean containsKind(BlockKinds rsb_interface_conn) {
    return record().list("kind").contains(rsb_interface_conn);
  }

  public boolean containsKind(DataType phy_block) {
    return record().list("kind").contains(phy_block);
  }

  public int count() {
    return record().list("items").size();
  }

  public void deselect(NetBundle bundle, Object object) {
    record().list("requests").add(DbObject.key("deselect", (bundle == null) ? 0L : bundle.getHandle(), object));
  }

  public void deselect(Pblock resolved, Object source) {
    record().list("requests").add(DbObject.key("deselect", (resolved == null) ? 0L : resolved.getHandle(), source));
  }

  public void deselect(DataObject dataObject, Object source) {
    record().list("requests").add(DbObject.key("deselect", dataObject, source));
  }

  public void deselect(PblockRect rect, Object source) {
    record().list("requests").add(DbObject.key("deselect", (rect == null) ? 0L : rect.getHandle(), source));
  }

  public void deselect(SignalGroup signals, Object source) {
    record().list("requests").add(DbObject.key("deselect", (signals == null) ? 0L : signals.getHandle(), source));
  }

  public void deselect(PortSignal paired, Object source) {
    record().list("requests").add(DbObject.key("deselect", paired, source));
  }

  public void deselect(DataObject dobj, JTable table) {
    record().list("requests").add(DbObject.key("deselect", dobj, table));
  }

  public void deselectAll(Iterator pins, Object source) {
    record().list("requests").add(DbObject.key("deselectAll", pins, source));
  }

  public void deselectItem(DataObject dos1, JTable table, boolean flag) {
    record().list("requests").add(DbObject.key("deselectItem", dos1, table, flag));
  }

  public void detach(Object object) {
    record().list("requests").add(DbObject.key("detach", object));
  }

  public void endBatch() {
    record().set("endBatch", true);
  }

  public void endBulk() {
    record().set("endBulk", true);
  }

  public void endUpdate() {
    record().set("endUpdate", true);
  }

  public void endUpdate(JTable table) {
    record().list("requests").add(DbObject.key("endUpdate", table));
  }

  public void endUpdate(Object host) {
    record().list("requests").add(DbObject.key("endUpdate", host));
  }

  public void endUpdate(JList glasspaneList) {
    record().list("requests").add(DbObject.key("endUpdate", glasspaneList));
  }

  public void finishSelection(JTable table) {
    record().list("requests").add(DbObject.key("finishSelection", table));
  }

  public void fireChange(Object object) {
    record().list("requests").add(DbObject.key("fireChange", object));
  }

  public void fireChanged(Object source) {
    record().list("requests").add(DbObject.key("fireChanged", source));
  }

  public DataObject getActiveObject() {
    return record().getAs("activeObject", DataObject.class);
  }

  public List<Object> getAllSelected(Class<?> classValue) {
    return record().list(DbObject.key("allSelected", classValue));
  }

  public Collection<BlockKind> getBlockKinds() {
    return record().list("blockKinds").stream().filter(BlockKind.class::isInstance).map(BlockKind.class::cast).collect(Collectors.toList());
  }

  public Color getColor(DataObject item) {
    return record().getAs(DbObject.key("color", item), Color.class);
  }

  public int getCount() {
    return record().getInt("count");
  }

  public BlockDesign getFirstSelected() {
    return record().getAs("firstSelected", BlockDesign.class);
  }

  public BlockDesign getFirstSelected(Class<BlockDesign> classValue) {
    return record().getAs(DbObject.key("firstSelected", classValue), BlockDesign.class);
  }

  public Collection<DataObject> getAll() {
    return getItems();
  }

  public Collection<DataObject> getItems() {
    return record().list("items").stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public Collection<DataObject> getItems(DataType ip_file) {
    return record().list(DbObject.key("items", ip_file)).stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public Collection<DataObject> getItems(Class<Object> classValue) {
    return record().list(DbObject.key("items", classValue)).stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public int getItemsOf(Class<Object> classValue) {
    return record().getInt(DbObject.key("itemsOf", classValue));
  }

  public Collection<DataObject> getItemsOfKind(BlockKind[] kinds) {
    return record().list(DbObject.key("itemsOfKind", kinds)).stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public Collection getItemsOfKinds(BlockKind[] blockKind) {
    return record().list(DbObject.key("itemsOfKinds", blockKind));
  }

  public BlockKind getKind() {
    return record().getAs("kind", BlockKind.class);
  }

  public DataObject getLeadObject() {
    return record().getAs("leadObject", DataObject.class);
  }

  public DataObject getObjectAt(int row) {
    return record().getAs(DbObject.key("objectAt", row), DataObject.class);
  }

  public List<DataObject> getObjects() {
    return record().list("objects").stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public ArrayList<DataObject> getObjectsOfKind(BlockKind checkType) {
    return new ArrayList<>(record().list(DbObject.key("objectsOfKind", checkType)).stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList()));
  }

  public ArrayList<DataObject> getObjectsOfType(DataType instance) {
    return new ArrayList<>(record().list(DbObject.key("objectsOfType", instance)).stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList()));
  }

  public List<Object> getOfType(DataType src_file) {
    return record().list(DbObject.key("ofType", src_file));
  }

  public List<Object> getOfTypes(BlockKind[] blockKinds) {
    return record().list(DbObject.key("ofTypes", blockKinds));
  }

  public List<DataObject> getOthers() {
    return record().list("others").stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public DataObject getPrimary() {
    return record().getAs("primary", DataObject.class);
  }

  public DataObject getPrimaryItem() {
    return record().getAs("primaryItem", DataObject.class);
  }

  public DataObject getPrimaryObject() {
    return record().getAs("primaryObject", DataObject.class);
  }

  public DataObject getPrimarySelection() {
    return record().getAs("primarySelection", DataObject.class);
  }

  public ConstraintSet getSelected() {
    return new ConstraintSet(record().memberHandle("selected"));
  }

  public ConstraintSet getSelected(BlockKind[] blockKind) {
    return new ConstraintSet(record().memberHandle(DbObject.key("selected", blockKind)));
  }

  public int getSelectedIndex() {
    return record().getInt("selectedIndex");
  }

  public ArrayList<DataObject> getSelectedItems() {
    return new ArrayList<>(record().list("selectedItems").stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList()));
  }

  public DataObject getSelectedObject() {
    return record().getAs("selectedObject", DataObject.class);
  }

  public Collection<DataObject> getSelectedObjects() {
    return record().list("selectedObjects").stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public Collection<DataObject> getSelectedObjects(BlockKind[] kinds) {
    return record().list(DbObject.key("selectedObjects", kinds)).stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public Collection<DataObject> getSelectedObjects(BlockKinds[] kinds) {
    return record().list(DbObject.key("selectedObjects", kinds)).stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public ArrayList getSelectedOfKind(BlockKinds rsb_interface_conn) {
    return new ArrayList<>(record().list(DbObject.key("selectedOfKind", rsb_interface_conn)));
  }

  public ArrayList getSelectedOfKind(DataType core) {
    return new ArrayList<>(record().list(DbObject.key("selectedOfKind", core)));
  }

  public List<Object> getSelectedOfKinds(BlockKind[] blist) {
    return record().list(DbObject.key("selectedOfKinds", blist));
  }

  public Collection getSelectedOfType(Class<Object> classValue) {
    return record().list(DbObject.key("selectedOfType", classValue));
  }

  public Collection getSelectedOfType(DataType ip_abstraction_definition_port) {
    return record().list(DbObject.key("selectedOfType", ip_abstraction_definition_port));
  }

  public Collection<? extends DataObject> getSelectedOfTypes(BlockKind[] types) {
    return record().list(DbObject.key("selectedOfTypes", types)).stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public Collection<? extends DataObject> getSelection() {
    return record().list("selection").stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public int getSelectionCount() {
    return record().hasList("selection") ? record().list("selection").size() : record().getInt("selectionCount");
  }

  public BlockKind getSelectionKind() {
    return record().getAs("selectionKind", BlockKind.class);
  }

  public List<DataObject> getSelectionList() {
    return record().list("selectionList").stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public Set getSelectionSet() {
    return new LinkedHashSet<>(record().list("selectionSet"));
  }

  public DataObject getSingleSelection() {
    return record().getAs("singleSelection", DataObject.class);
  }

  public void getValues() {
    record().set("getValues", true);
  }

  public boolean hasItemsOfType(DataType ip_bus_definition) {
    return record().getBoolean(DbObject.key("itemsOfType", ip_bus_definition));
  }

  public boolean hasKind(DataType primitives) {
    return record().getBoolean(DbObject.key("kind", primitives));
  }

  public boolean hasSelected(DataType net, boolean flag) {
    return record().getBoolean(DbObject.key("selected", net, flag));
  }

  public boolean hasSelectedKind(DataType path) {
    return record().getBoolean(DbObject.key("selectedKind", path));
  }

  public boolean hasSelectedParent(Object kernel) {
    return record().getBoolean(DbObject.key("selectedParent", kernel));
  }

  public boolean hasSelection() {
    return record().has("selection") ? record().getBoolean("selection") || !(record().get("selection") instanceof Boolean) : !record().list("selection").isEmpty();
  }

  public boolean hasType(DataType path) {
    return record().getBoolean(DbObject.key("type", path));
  }

  public boolean isEmpty() {
    return record().getBoolean("empty");
  }

  public boolean isEnabled() {
    return record().getBoolean("enabled");
  }

  public boolean isImplicit(DataObject dataObject) {
    return record().getBoolean(DbObject.key("implicit", dataObject));
  }

  public boolean isMarked(Pblock resolved) {
    return record().getBoolean(DbObject.key("marked", (resolved == null) ? 0L : resolved.getHandle()));
  }

  public boolean isMarked(PblockRect rect) {
    return record().getBoolean(DbObject.key("marked", (rect == null) ? 0L : rect.getHandle()));
  }

  public boolean isMarked(DataObject object) {
    return record().getBoolean(DbObject.key("marked", object));
  }

  public boolean isObjectSelected(DataObject nodeList) {
    return record().getBoolean(DbObject.key("objectSelected", nodeList));
  }

  public boolean isOverridden(DataObject item) {
    return record().getBoolean(DbObject.key("overridden", item));
  }

  public boolean isPendingSelection(DataObject item) {
    return record().getBoolean(DbObject.key("pendingSelection", item));
  }

  public boolean isSelected(Terminal terminal) {
    return record().getBoolean(DbObject.key("selected", (terminal == null) ? 0L : terminal.getHandle()));
  }

  public boolean isSelected(SignalBus bus) {
    return record().getBoolean(DbObject.key("selected", (bus == null) ? 0L : bus.getHandle()));
  }

  public boolean isSelected(SignalBit peer) {
    return record().getBoolean(DbObject.key("selected", (peer == null) ? 0L : peer.getHandle()));
  }

  public boolean isSelected(BusNet alias) {
    return record().getBoolean(DbObject.key("selected", (alias == null) ? 0L : alias.getHandle()));
  }

  public boolean isSelected(HierNet member) {
    return record().getBoolean(DbObject.key("selected", (member == null) ? 0L : member.getHandle()));
  }

  public boolean isSelected(Pblock pblock) {
    return record().getBoolean(DbObject.key("selected", (pblock == null) ? 0L : pblock.getHandle()));
  }

  public boolean isSelected(PblockRect rect) {
    return record().getBoolean(DbObject.key("selected", (rect == null) ? 0L : rect.getHandle()));
  }

  public boolean isSelected(DataObject dos) {
    return record().getBoolean(DbObject.key("selected", dos));
  }

  public boolean isSelected(Object currTile) {
    return record().getBoolean(DbObject.key("selected", currTile));
  }

  public boolean isSyncEnabled() {
    return record().getBoolean("syncEnabled");
  }

  public Iterator<DataObject> iterator() {
    record().list("requests").add(DbObject.key("iterator"));
    return record().list("iterator").stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList()).iterator();
  }

  public void markInProgress(Iterator<BlockDesign> files, Object object) {
    record().list("requests").add(DbObject.key("markInProgress", files, object));
  }

  public void markObject(DataObject elem, Object source) {
    record().list("requests").add(DbObject.key("markObject", elem, source));
  }

  public void notifyChanged(Object object) {
    record().list("requests").add(DbObject.key("notifyChanged", object));
  }

  public ArrayList ofKinds(BlockKind[] filterFlags) {
    record().list("requests").add(DbObject.key("ofKinds", filterFlags));
    return new ArrayList<>(record().list(DbObject.key("ofKinds", filterFlags)));
  }

  public void prepareChange() {
    record().set("prepareChange", true);
  }

  public void register(Object object) {
    record().list("requests").add(DbObject.key("register", object));
  }

  public void remove(DataObject item, JList glasspaneList) {
    record().list("items").remove((Object) item);
  }

  public void removeListener(Object object) {
    record().list("listener").remove((Object) object);
  }

  public void removeObjects(Iterator<DataObject> tmp, Object host) {
    record().list("objects").remove((Object) tmp);
  }

  public void removeSelectionListener(Object object) {
    record().list("selectionListener").remove((Object) object);
  }

  public void removeType(Object source, DataType pblock_rect) {
    record().list("type").remove((Object) source);
  }

  public void resetSelection(JTable table) {
    record().list("requests").add(DbObject.key("resetSelection", table));
  }

  public void resumeEvents() {
    record().set("resumeEvents", true);
  }

  public boolean select(DataObject gobj, Object source) {
    record().list("requests").add(DbObject.key("select", gobj, source));
    return record().getBoolean(DbObject.key("select", gobj, source));
  }

  public boolean select(Object kernel, Object source) {
    record().list("requests").add(DbObject.key("select", kernel, source));
    return record().getBoolean(DbObject.key("select", kernel, source));
  }

  public boolean select(BlockDesign file, Object source) {
    record().list("requests").add(DbObject.key("select", file, source));
    return record().getBoolean(DbObject.key("select", file, source));
  }

  public boolean select(Signal port, Object source) {
    record().list("requests").add(DbObject.key("select", (port == null) ? 0L : port.getHandle(), source));
    return record().getBoolean(DbObject.key("select", (port == null) ? 0L : port.getHandle(), source));
  }

  public boolean select(SignalBus bus, Object source) {
    record().list("requests").add(DbObject.key("select", (bus == null) ? 0L : bus.getHandle(), source));
    return record().getBoolean(DbObject.key("select", (bus == null) ? 0L : bus.getHandle(), source));
  }

  public boolean select(BusNet alias, Object source) {
    record().list("requests").add(DbObject.key("select", (alias == null) ? 0L : alias.getHandle(), source));
    return record().getBoolean(DbObject.key("select", (alias == null) ? 0L : alias.getHandle(), source));
  }

  public boolean select(InstTerm term, Object source) {
    record().list("requests").add(DbObject.key("select", (term == null) ? 0L : term.getHandle(), source));
    return record().getBoolean(DbObject.key("select", (term == null) ? 0L : term.getHandle(), source));
  }

  public boolean select(PblockRect rect, Object object) {
    record().list("requests").add(DbObject.key("select", (rect == null) ? 0L : rect.getHandle(), object));
    return record().getBoolean(DbObject.key("select", (rect == null) ? 0L : rect.getHandle(), object));
  }

  public boolean select(SignalGroup signals, Object source) {
    record().list("requests").add(DbObject.key("select", (signals == null) ? 0L : signals.getHandle(), source));
    return record().getBoolean(DbObject.key("select", (signals == null) ? 0L : signals.getHandle(), source));
  }

  public boolean select(PortSignal signal, Object source) {
    record().list("requests").add(DbObject.key("select", signal, source));
    return record().getBoolean(DbObject.key("select", signal, source));
  }

  public boolean select(HierInstance instance, Object source) {
    record().list("requests").add(DbObject.key("select", (instance == null) ? 0L : instance.getHandle(), source));
    return record().getBoolean(DbObject.key("select", (instance == null) ? 0L : instance.getHandle(), source));
  }

  public boolean select(ArrayList list, Object source) {
    record().list("requests").add(DbObject.key("select", list, source));
    return record().getBoolean(DbObject.key("select", list, source));
  }

  public boolean select(DataObject dobj, JTable table) {
    record().list("requests").add(DbObject.key("select", dobj, table));
    return record().getBoolean(DbObject.key("select", dobj, table));
  }

  public boolean select(Iterator<DataObject> selection, Object object) {
    record().list("requests").add(DbObject.key("select", selection, object));
    return record().getBoolean(DbObject.key("select", selection, object));
  }

  public void selectAll(Iterator<?> select, Object source) {
    record().list("requests").add(DbObject.key("selectAll", select, source));
  }

  public void selectBlock(BlockKind blockKind, Object owner) {
    record().list("requests").add(DbObject.key("selectBlock", blockKind, owner));
  }

  public void selectFor(Object object) {
    record().list("requests").add(DbObject.key("selectFor", object));
  }

  public void selectItem(DataObject dos1, JTable table, boolean flag) {
    record().list("requests").add(DbObject.key("selectItem", dos1, table, flag));
  }

  public void selectItems(ArrayList dosList, JTable table) {
    record().list("requests").add(DbObject.key("selectItems", dosList, table));
  }

  public void selectList(Object items, Object source) {
    record().list("requests").add(DbObject.key("selectList", items, source));
  }

  public void selectPblock(Pblock pblock, Object object) {
    record().list("requests").add(DbObject.key("selectPblock", (pblock == null) ? 0L : pblock.getHandle(), object));
  }

  public void selectWithColor(DataObject elem, Color color, Object source) {
    record().list("requests").add(DbObject.key("selectWithColor", elem, color, source));
  }

  public Iterator selectionIterator() {
    record().list("requests").add(DbObject.key("selectionIterator"));
    return record().list("selectionIterator").iterator();
  }

  public void setAnchor(JTable table, DataObject lastDos) {
    record().set(DbObject.key("anchor", table), lastDos);
  }

  public void setCurrent(DataObject each) {
    record().set("current", each);
  }

  public void setFocus(DataObject gobj) {
    record().set("focus", gobj);
  }

  public void setFocus(Pblock pblock) {
    record().set("focus", (pblock == null) ? 0L : pblock.getHandle());
  }

  public void setLeadObject(DataObject previous) {
    record().set("leadObject", previous);
  }

  public void setPrimary(DataObject droppedOn) {
    record().set("primary", droppedOn);
  }

  public void setSelectedIndex(int modelIndex) {
    record().set("selectedIndex", modelIndex);
  }

  public int size() {
    record().list("requests").add(DbObject.key("size"));
    return record().getInt("size");
  }

  public void sortObjects(ArrayList spaces) {
    record().list("requests").add(DbObject.key("sortObjects", spaces));
  }

  public void suspendEvents() {
    record().set("suspendEvents", true);
  }

  public void unmark(Pblock resolved, Object source) {
    record().list("requests").add(DbObject.key("unmark", (resolved == null) ? 0L : resolved.getHandle(), source));
  }

  public void unmark(PblockRect rect, Object source) {
    record().list("requests").add(DbObject.key("unmark", (rect == null) ? 0L : rect.getHandle(), source));
  }

  public void unregister(Object object) {
    record().list("requests").add(DbObject.key("unregister", object));
  }

  public void unselect(Signal signal, Object source) {
    record().list("requests").add(DbObject.key("unselect", (signal == null) ? 0L : signal.getHandle(), source));
  }

  public void unselectAll(Iterator<DataObject> signalList, Object source) {
    record().list("requests").add(DbObject.key("unselectAll", signalList, source));
  }
}
