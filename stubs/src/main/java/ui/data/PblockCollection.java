package ui.data;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.floorplan.pblock.PblockIterator;

/**
 * Stand-in for the native design database: the pblock collection objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PblockCollection extends NativeObject {

  public PblockCollection(long handle) {
    super(handle);
  }

  public PblockCollection() {
    this(DbObject.create("PblockCollection").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PblockCollection");
  }

  public PblockIterator pblockIterator() {
    record().list("requests").add(DbObject.key("pblockIterator"));
    return new PblockIterator(record().memberHandle("pblockIterator"));
  }
}
