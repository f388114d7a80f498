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
    return new RouteSolder(record().memberHandle("node"));
  }

  public boolean hasArc() {
    return record().has("arc") ? record().getBoolean("arc") || !(record().get("arc") instanceof Boolean) : !record().list("arc").isEmpty();
  }

  public boolean hasNode() {
    return record().has("node") ? record().getBoolean("node") || !(record().get("node") instanceof Boolean) : !record().list("node").isEmpty();
  }

  public boolean isSink() {
    return record().getBoolean("sink");
  }

  /** The arc of the cell ("arc"), the one it is the start of when start is set (else "endArc"); null when it has none. */
  public ui.data.device.arc.Arc getArc(boolean start) {
    long arc = record().getHandle(start ? "arc" : "endArc");
    return (arc == 0) ? null : new ui.data.device.arc.Arc(arc);
  }
}
