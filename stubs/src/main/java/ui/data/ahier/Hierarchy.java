package ui.data.ahier;

import java.util.ArrayList;

import ui.data.addr.PinIterator;
import ui.data.containers.DbObject;
import ui.data.netlist.iterators.CellIterator;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the hierarchy objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Hierarchy extends HierSource implements DataObject {

  public Hierarchy(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Hierarchy");
  }

  public CellIterator cellIterator() {
    record().list("requests").add(DbObject.key("cellIterator"));
    return new CellIterator(record().memberHandle("cellIterator"));
  }

  public ElementIterator elementIterator() {
    record().list("requests").add(DbObject.key("elementIterator"));
    return new ElementIterator(record().memberHandle("elementIterator"));
  }

  public HierCell getCell() {
    return new HierCell(record().memberHandle("cell"));
  }

  public ArrayList<Object> getChildren() {
    return new ArrayList<>(record().list("children"));
  }

  public HierarchyCell getHierarchyCell() {
    return new HierarchyCell(record().memberHandle("hierarchyCell"));
  }

  public HierarchyInfo getHierarchyInfo() {
    return new HierarchyInfo(record().memberHandle("hierarchyInfo"));
  }

  public String getName() {
    return record().getString("name");
  }

  public HierPinIterator getPins() {
    return new HierPinIterator(record().memberHandle("pins"));
  }

  public HierIterator getTerminals() {
    return new HierIterator(record().memberHandle("terminals"));
  }

  public PinIterator hierPinIterator() {
    record().list("requests").add(DbObject.key("hierPinIterator"));
    return new PinIterator(record().memberHandle("hierPinIterator"));
  }

  public boolean isHidden() {
    return record().getBoolean("hidden");
  }

  public boolean isInternal() {
    return record().getBoolean("internal");
  }

  public boolean isLeaf() {
    return record().getBoolean("leaf");
  }

  public boolean isPrimitive() {
    return record().getBoolean("primitive");
  }

  public boolean isRpm() {
    return record().getBoolean("rpm");
  }

  public HierIterator termIterator() {
    record().list("requests").add(DbObject.key("termIterator"));
    return new HierIterator(record().memberHandle("termIterator"));
  }
}
