package ui.data.device.vectors;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the arc vector objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ArcVector extends NativeObject {

  public ArcVector(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ArcVector() {
    this(DbObject.create("ArcVector").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ArcVector");
  }

  /** The arc instances that the vector holds (its "items", as the route functions fill it), in their order. */
  public java.util.ArrayList<ui.data.device.arcs.ArcInstance> toArcList() {
    return new java.util.ArrayList<>(DeviceData.objects(record(), "items", ui.data.device.arcs.ArcInstance::new));
  }
}
