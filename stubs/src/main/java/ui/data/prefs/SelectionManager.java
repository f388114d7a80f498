package ui.data.prefs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import ui.data.containers.DbObject;
import ui.data.design.BlockDesign;
import ui.data.signal.PortSignal;

/**
 * Stand-in for the native design database: the selection manager objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SelectionManager extends CellSelection {

  public SelectionManager(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SelectionManager");
  }

  public void addListener(Object object) {
    record().list("listener").add(object);
  }

  public void addRunListener(Object run, Object object) {
    record().list("runListener").add(DbObject.key("item", run, object));
  }

  public void applyTo(BlockDesign d, Object pv) {
    record().list("requests").add(DbObject.key("applyTo", d, pv));
  }

  public ArrayList getAllSelected(DataKind[] primarySelectionKinds) {
    return new ArrayList<>(record().list(DbObject.key("allSelected", primarySelectionKinds)));
  }

  public int getCount() {
    return record().getInt("count");
  }

  public DataObject getFirstSelected(BlockKinds rsb_block) {
    return record().getAs(DbObject.key("firstSelected", rsb_block), DataObject.class);
  }

  public DataObject getFirstSelected(DataType design_graph_node) {
    return record().getAs(DbObject.key("firstSelected", design_graph_node), DataObject.class);
  }

  public Collection<PortSignal> getObjectsOfType(Class<PortSignal> classValue) {
    return record().list(DbObject.key("objectsOfType", classValue)).stream().filter(PortSignal.class::isInstance).map(PortSignal.class::cast).collect(Collectors.toList());
  }

  public DataObject getPrimary() {
    return record().getAs("primary", DataObject.class);
  }

  public DataObject getPrimarySelection() {
    return record().getAs("primarySelection", DataObject.class);
  }

  public List getSelectedByType(DataType src_file) {
    return record().list(DbObject.key("selectedByType", src_file));
  }

  public DataObject getSelectedObject() {
    return record().getAs("selectedObject", DataObject.class);
  }

  public List<Object> getSelection(Class<BlockDesign> classValue) {
    return record().list(DbObject.key("selection", classValue));
  }

  public boolean hasAny(ArrayList<BlockKind> kinds, boolean flag, boolean flag2) {
    return record().getBoolean(DbObject.key("any", kinds, flag, flag2));
  }

  public void navigateTo(DataObject ds, Object object) {
    record().list("requests").add(DbObject.key("navigateTo", ds, object));
  }

  public void register(ArrayList<DataObject> items, Object object) {
    record().list("requests").add(DbObject.key("register", items, object));
  }

  public void removeListener(Object object) {
    record().list("listener").remove((Object) object);
  }

  public void removeRunListener(Object object) {
    record().list("runListener").remove((Object) object);
  }

  public void unregister(DataObject core, Object object) {
    record().list("requests").add(DbObject.key("unregister", core, object));
  }
}
