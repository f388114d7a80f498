package ui.data.physdb;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the phys cell objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PhysCell extends NativeObject {

  public PhysCell(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PhysCell");
  }

  public RouteSolder getNode() {
    return new RouteSolder(record().memberHandle("Node"));
  }

  public boolean hasArc() {
    return record().has("Arc") ? record().getBoolean("Arc") || !(record().get("Arc") instanceof Boolean) : !record().list("Arc").isEmpty();
  }

  public boolean hasNode() {
    return record().has("Node") ? record().getBoolean("Node") || !(record().get("Node") instanceof Boolean) : !record().list("Node").isEmpty();
  }

  public boolean isSink() {
    return record().getBoolean("Sink");
  }
}
