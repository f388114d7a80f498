package ui.data.ahier;

import java.util.ArrayList;

import ui.data.addr.PinIterator;
import ui.data.containers.DbObject;
import ui.data.netlist.iterators.CellIterator;
import ui.data.netlist.iterators.ChildIterator;
import ui.data.prefs.Cell;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the hierarchy objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
@SuppressWarnings("rawtypes")
public class Hierarchy extends HierInstance implements DataObject, Comparable {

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

  public HierarchyCell getCell() {
    return new HierarchyCell(record().memberHandle("cell"));
  }

  /** The child cells of the hierarchy node (its list "children", cells or their handles). */
  public ChildIterator getChildren() {
    ArrayList<Cell> children = new ArrayList<>();
    for (Object child : record().list("children")) {
      children.add((child instanceof Cell) ? (Cell) child : new Cell(DbObject.asLong(child)));
    }
    return new ChildIterator(children);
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

  /** The hierarchy as a Tcl object (of the handle), for the Tcl commands. */
  public ui.data.common.TclAny getTclObject() {
    return new ui.data.common.TclAny(record().memberHandle("tclObject"));
  }

  /** The child instances of the hierarchy. */
  public ui.data.netlist.iter.InstanceIter getInstanceIter() {
    return new ui.data.netlist.iter.InstanceIter(record().createIterator("instances"));
  }

  /** The number of the terminals of the hierarchy. */
  public int getTermCount() {
    return record().list("terms").size();
  }

  /** The nets that the terminals of the hierarchy connect to. */
  public java.util.Collection collectNets(HierContext context) {
    return record().objects("nets").stream().map(net -> new HierNet(net.handle())).collect(java.util.stream.Collectors.toList());
  }

  /** The hierarchy as the context sees it: itself. */
  public Hierarchy getHierarchy(HierContext context) {
    return this;
  }

  /** The full name of the hierarchy in the context: its name. */
  public String getHierName(HierContext context) {
    return getName();
  }

  public String getDisplayName(Object context) {
    return getName();
  }

  /** The scope of the hierarchy: its nets, buses and terminals (its member "scope"). */
  public HierScope getScope() {
    return new HierScope(record().memberHandle("scope"));
  }

  /** Nodes of a hierarchy sort by name (case-insensitively, then exactly). */
  @Override
  public int compareTo(Object other) {
    String mine = String.valueOf(getName());
    String theirs = (other instanceof Hierarchy) ? String.valueOf(((Hierarchy) other).getName()) : String.valueOf(other);
    int order = mine.compareToIgnoreCase(theirs);
    return (order != 0) ? order : mine.compareTo(theirs);
  }
}
