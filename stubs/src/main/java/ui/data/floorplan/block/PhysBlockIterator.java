package ui.data.floorplan.block;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.PhysicalBlock;

/**
 * Stand-in for the native design database: the phys block iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PhysBlockIterator extends NativeObject {

  public PhysBlockIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PhysBlockIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public PhysicalBlock nextBlock() {
    return new PhysicalBlock(DbObject.asLong(record().next()));
  }
}
