package ui.data.noc;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the traffic spec entry objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TrafficSpecEntry extends NativeObject {

  public TrafficSpecEntry(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TrafficSpecEntry");
  }

  /** The entry whose id (its handle) is given; null for 0. */
  public static TrafficSpecEntry fromId(long id) {
    return (id == 0) ? null : new TrafficSpecEntry(id);
  }
}
