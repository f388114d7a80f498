package ui.data.floorplan.block;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the phys block set objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PhysBlockSet extends NativeObject {

  public PhysBlockSet(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PhysBlockSet");
  }

  /** How many blocks the set holds (its list "blocks"). */
  public int blockCount() {
    return record().list("blocks").size();
  }

  /** The blocks of the set, as a new iterator. */
  public PhysBlockIterator blockIterator() {
    return new PhysBlockIterator(record().createIterator("blocks"));
  }
}
