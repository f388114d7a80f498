package ui.data.addr;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.netlist.iter.Lane;

/**
 * Stand-in for the native design database: the lane iter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class LaneIter extends NativeObject {

  public LaneIter(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LaneIter");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public Lane nextLane() {
    return new Lane(DbObject.asLong(record().next()));
  }
}
