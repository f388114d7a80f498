package ui.data;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.Pblock;

/**
 * Stand-in for the native design database: the tree handler objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TreeHandler extends NativeObject {

  public TreeHandler(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TreeHandler");
  }

  public Pblock getTopPblock() {
    return new Pblock(record().memberHandle("topPblock"));
  }

  /** Whether the pblock has no nested pblocks (its list "children"). */
  public boolean isLeaf(Pblock pblock) {
    return pblock == null || DbObject.at(pblock.getHandle(), "Pblock").list("children").isEmpty();
  }

  /**
   * The innermost pblock that the cell is assigned to (a pblock whose list "cells" holds it),
   * searched from the top pblock down; null when it is in none.
   */
  public Pblock getPblock(ui.data.prefs.Cell cell) {
    return (cell == null) ? null : find(record().getHandle("topPblock"), cell.getHandle());
  }

  private static Pblock find(long pblock, long cell) {
    if (pblock == 0) {
      return null;
    }
    DbObject record = DbObject.at(pblock, "Pblock");
    for (Object child : record.list("children")) {
      Pblock found = find(DbObject.asLong(child), cell);
      if (found != null) {
        return found;
      }
    }
    return record.list("cells").contains(cell) ? new Pblock(pblock) : null;
  }
}
