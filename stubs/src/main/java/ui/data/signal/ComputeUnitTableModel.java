package ui.data.signal;

import ui.data.common.NativeObject;
import ui.data.common.NativeIterator;
import ui.data.containers.DbObject;
import ui.strings.ElfStrings;

/**
 * Stand-in for the native design database: the compute unit table model objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ComputeUnitTableModel extends NativeIterator<Object> {

  public static final String IP_CUSTOMIZATION = "IP_CUSTOMIZATION";

  public ComputeUnitTableModel(long handle) {
    super(handle, null);
  }

  public ComputeUnitTableModel(Object object) {
    this(DbObject.create("ComputeUnitTableModel").handle());
    record().set("object", object);
  }

  public ComputeUnitTableModel(Object object, ElfStrings elfFileAssociationDialog_ELF_FILE_ASSOCIATION_TREE_TABLE) {
    this(DbObject.create("ComputeUnitTableModel").handle());
    record().set("object", object);
    record().set("elfFileAssociationDialog_ELF_FILE_ASSOCIATION_TREE_TABLE", elfFileAssociationDialog_ELF_FILE_ASSOCIATION_TREE_TABLE);
  }

  public ComputeUnitTableModel(Object model, Object nextCustom, Object cache) {
    this(DbObject.create("ComputeUnitTableModel").handle());
    record().set("model", model);
    record().set("nextCustom", nextCustom);
    record().set("cache", cache);
  }

  public ComputeUnitTableModel(long iterator, Object object) {
    // The native object is the one at the handle; the owner is the collection it belongs to.
    this(iterator);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ComputeUnitTableModel");
  }

  public void expandAll() {
    record().set("expandAll", true);
  }

  public int getSelectedRow() {
    return record().getInt("selectedRow");
  }

  /** The next interface of the interfaces that the iterator walks. */
  public SignalInterface nextInterface() {
    return new SignalInterface(DbObject.asLong(super.next()));
  }

  public void initColumns() {
    record().set("initColumns", true);
  }

  public void setAutoResizeMode(int auto_resize_last_column) {
    record().set("autoResizeMode", auto_resize_last_column);
  }

  public void setCellSelectionEnabled(boolean flag) {
    record().set("cellSelectionEnabled", flag);
  }

  public void setColumnSelectionAllowed(boolean flag) {
    record().set("columnSelectionAllowed", flag);
  }

  public void setDefaultCellRenderer(Object object) {
    record().set("defaultCellRenderer", object);
  }

  public void setModel(Object object) {
    record().set("model", object);
  }

  public void setRowSelectionAllowed(boolean flag) {
    record().set("rowSelectionAllowed", flag);
  }

  public void setSelectionMode(int single_selection) {
    record().set("selectionMode", single_selection);
  }

  public void setShowGrid(boolean flag) {
    record().set("showGrid", flag);
  }

  public void setShowTreeLines(boolean flag) {
    record().set("showTreeLines", flag);
  }

  public void setSortable(boolean flag) {
    record().set("sortable", flag);
  }
}
