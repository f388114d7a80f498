package ui.data.netlist;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.ahier.Hierarchy;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.Cell;

/**
 * Stand-in for the native design database: the primitive group objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PrimitiveGroup extends NativeObject {

  public PrimitiveGroup(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PrimitiveGroup");
  }

  /** The cells of the group, in the order they were added (the list "cells" of its object). */
  public Iterator<Cell> getCells() {
    List<Cell> cells = new ArrayList<>();
    for (Object cell : record().list("cells")) {
      cells.add((cell instanceof Cell) ? (Cell) cell : new Cell(DbObject.asLong(cell)));
    }
    return cells.iterator();
  }

  public Hierarchy getHierarchy() {
    return new Hierarchy(record().memberHandle("hierarchy"));
  }
}
