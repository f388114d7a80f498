package ui.data.floorplan.rect;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.Pblock;

/**
 * Stand-in for the native design database: the pblock range objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PblockRange extends NativeObject implements ui.data.prefs.DataObject {

  public PblockRange(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PblockRange");
  }

  public Pblock getPblock() {
    return new Pblock(record().memberHandle("pblock"));
  }

  /** The range of sites, as the constraint names it (e.g. "SLICE_X0Y0:SLICE_X3Y7"). */
  public String getRange() {
    return record().getString("range");
  }
}
