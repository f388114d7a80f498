package ui.data.prefs;

import java.util.Collection;
import java.util.Iterator;
import java.util.stream.Collectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.floorplan.pblock.PblockIterator;
import ui.data.netlist.iterators.CellIterator;

/**
 * Stand-in for the native design database: the phys block objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PhysBlock extends NativeObject implements DataObject {

  public PhysBlock(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PhysBlock");
  }

  public CellIterator getCellIterator() {
    return new CellIterator(record().createIterator("cell"));
  }

  public Collection<? extends DataObject> getChildren() {
    return record().list("children").stream().filter(DataObject.class::isInstance).map(DataObject.class::cast).collect(Collectors.toList());
  }

  public boolean hasChildren() {
    return record().has("children") ? record().getBoolean("children") || !(record().get("children") instanceof Boolean) : !record().list("children").isEmpty();
  }

  public Iterator iterateMembers() {
    record().list("requests").add(DbObject.key("iterateMembers"));
    return record().list("iterateMembers").iterator();
  }

  public PblockIterator iterator() {
    record().list("requests").add(DbObject.key("iterator"));
    return new PblockIterator(record().memberHandle("iterator"));
  }
}
