package ui.data.floorplan.pblock;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.Pblock;
import ui.data.prefs.PhysBlock;

/**
 * Stand-in for the native design database: the pblock iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PblockIterator extends NativeObject {

  public PblockIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PblockIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public PhysBlock next() {
    return new PhysBlock(DbObject.asLong(record().next()));
  }

  public Pblock nextPblock() {
    return new Pblock(DbObject.asLong(record().next()));
  }
}
