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

  public boolean isLeaf(Pblock pblock) {
    return record().getBoolean(DbObject.key("leaf", (pblock == null) ? 0L : pblock.getHandle()));
  }
}
