package ui.data.prefs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.BlockDesign;
import ui.data.signal.PortSignal;

/**
 * Stand-in for the native design database: the selection manager objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SelectionManager extends NativeObject {

  public SelectionManager(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SelectionManager");
  }

  public void addListener(Object object) {
    record().list("Listener").add(object);
  }

  public void addRunListener(Object run, Object object) {
    record().list("RunListener").add(DbObject.key("item", run, object));
  }

  public void applyTo(BlockDesign d, Object pv) {
    record().list("requests").add(DbObject.key("applyTo", d, pv));
  }

  public ArrayList getAllSelected(DataKind[] primarySelectionKinds) {
    return new ArrayList<>(record().list(DbObject.key("AllSelected", primarySelectionKinds)));
  }

  public int getCount() {
    return record().hasList("") ? record().list("").size() : record().getInt("Count");
  }

  public DataObject getFirstSelected(BlockKinds rsb_block) {
    return record().getAs(DbObject.key("FirstSelected", rsb_block), DataObject.class);
  }

  public DataObject getFirstSelected(DataType design_graph_node) {
    return record().getAs(DbObject.key("FirstSelected", design_graph_node), DataObject.class);
  }

  public List<Object> getItems() {
    return record().list("Items");
  }

  public Collection<DataObject> getObjects() {
    return record().list("Objects").stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public Collection<PortSignal> getObjectsOfType(Class<PortSignal> classValue) {
    return record().list(DbObject.key("ObjectsOfType", classValue)).stream().filter(PortSignal.class::isInstance).map(PortSignal.class::cast).collect(Collectors.toList());
  }

  public DataObject getPrimary() {
    return record().getAs("Primary", DataObject.class);
  }

  public DataObject getPrimarySelection() {
    return record().getAs("PrimarySelection", DataObject.class);
  }

  public List getSelectedByType(DataType src_file) {
    return record().list(DbObject.key("SelectedByType", src_file));
  }

  public DataObject getSelectedObject() {
    return record().getAs("SelectedObject", DataObject.class);
  }

  public List<Object> getSelectedObjects() {
    return record().list("SelectedObjects");
  }

  public List<Object> getSelection(Class<BlockDesign> classValue) {
    return record().list(DbObject.key("Selection", classValue));
  }

  public List getSelectionList() {
    return record().list("SelectionList");
  }

  public Collection<? extends DataObject> getSelectionSet() {
    return record().list("SelectionSet").stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public boolean hasAny(ArrayList<BlockKind> kinds, boolean flag, boolean flag2) {
    return record().getBoolean(DbObject.key("Any", kinds, flag, flag2));
  }

  public Iterator<?> iterator() {
    record().list("requests").add(DbObject.key("iterator"));
    return record().list("iterator").iterator();
  }

  public void navigateTo(DataObject ds, Object object) {
    record().list("requests").add(DbObject.key("navigateTo", ds, object));
  }

  public void register(ArrayList<DataObject> items, Object object) {
    record().list("requests").add(DbObject.key("register", items, object));
  }

  public void removeListener(Object object) {
    record().list("Listener").remove((Object) object);
  }

  public void removeRunListener(Object object) {
    record().list("RunListener").remove((Object) object);
  }

  public void select(Iterator<DataObject> items, Object object) {
    record().list("requests").add(DbObject.key("select", items, object));
  }

  public void select(ArrayList<DataObject> interestedNodes, Object object) {
    record().list("requests").add(DbObject.key("select", interestedNodes, object));
  }

  public void unregister(DataObject core, Object object) {
    record().list("requests").add(DbObject.key("unregister", core, object));
  }
}
