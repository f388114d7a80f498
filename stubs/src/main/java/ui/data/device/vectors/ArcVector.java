package ui.data.device.vectors;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.arc.Arc;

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

  public List<Arc> toArcList() {
    return DeviceData.objects(record(), "toArcList", Arc::new);
  }
}
