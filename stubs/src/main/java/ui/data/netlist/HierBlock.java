package ui.data.netlist;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the hier block objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierBlock extends ui.data.ahier.HierSource {

  public HierBlock(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierBlock");
  }

  public DataObject getDataObject() {
    return record().getAs("dataObject", DataObject.class);
  }

  /** The pins of the block (its list "pins": pins or their handles). */
  public List<ui.data.ahier.HierPin> getPins() {
    List<ui.data.ahier.HierPin> pins = new java.util.ArrayList<>();
    for (Object pin : record().list("pins")) {
      pins.add((pin instanceof ui.data.ahier.HierPin) ? (ui.data.ahier.HierPin) pin : new ui.data.ahier.HierPin(DbObject.asLong(pin)));
    }
    return pins;
  }

  /** The pins of the block (see getPins), as a new iterator. */
  public ui.data.addr.PinIterator pinIterator() {
    return new ui.data.addr.PinIterator(DbObject.iteratorOver(getPins()));
  }

  /** The hierarchical name of the block: its "fullName", else its "name". */
  public String getFullName() {
    String full = record().getString("fullName");
    return full.isEmpty() ? record().getString("name") : full;
  }
}
