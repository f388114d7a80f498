package ui.data.prefs;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the address filter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AddressFilter extends NativeObject {

  public AddressFilter(long handle) {
    super(handle);
  }

  public AddressFilter() {
    this(DbObject.create("AddressFilter").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AddressFilter");
  }

  public void addListener(Object object) {
    record().list("listener").add(object);
  }

  public void addListeners(Object object) {
    record().list("listeners").add(object);
  }

  public void attach(Object defaultDesign) {
    record().list("requests").add(DbObject.key("attach", defaultDesign));
  }

  public void beginBatch() {
    record().set("beginBatch", true);
  }

  public void beginUpdate() {
    record().set("beginUpdate", true);
  }

  public void cleanup() {
    record().set("cleanup", true);
  }

  public void clearSelection(Object object) {
    record().list("requests").add(DbObject.key("clearSelection", object));
  }

  public boolean contains(DataObject obj) {
    return record().list("items").contains(obj);
  }

  public void deselect(DataObject o, Object object) {
    record().list("requests").add(DbObject.key("deselect", o, object));
  }

  public void endBatch(Object object) {
    record().list("requests").add(DbObject.key("endBatch", object));
  }

  public void endEvent(Object source) {
    record().list("requests").add(DbObject.key("endEvent", source));
  }

  public void endUpdate() {
    record().set("endUpdate", true);
  }

  public List<DataObject> getItemsOf(DataType path) {
    return record().list(DbObject.key("itemsOf", path)).stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public void getKind() {
    record().set("getKind", true);
  }

  public List<DataObject> getSelectedObjects() {
    return record().list("selectedObjects").stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public void handleProject(Object object) {
    record().list("requests").add(DbObject.key("handleProject", object));
  }

  public void highlightInBatches(ArrayList path, Color markColor, Object object) {
    record().list("requests").add(DbObject.key("highlightInBatches", path, markColor, object));
  }

  public boolean isEnabled() {
    return record().getBoolean("enabled");
  }

  public boolean isSelected(DataObject o) {
    return record().getBoolean(DbObject.key("selected", o));
  }

  public void removeListener(Object object) {
    record().list("listener").remove((Object) object);
  }

  public void select(DataObject o, Object object) {
    record().list("requests").add(DbObject.key("select", o, object));
  }

  public void unhighlightIterator(Iterator path, Object object) {
    record().list("requests").add(DbObject.key("unhighlightIterator", path, object));
  }
}
