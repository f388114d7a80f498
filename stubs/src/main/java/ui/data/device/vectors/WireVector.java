package ui.data.device.vectors;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.routing.WireInstance;

/**
 * Stand-in for the native design database: the wire vector objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class WireVector extends NativeObject {

  public WireVector(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public WireVector() {
    this(DbObject.create("WireVector").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "WireVector");
  }

  public ArrayList<WireInstance> toWireList() {
    return new ArrayList<>(DeviceData.objects(record(), "toWireList", WireInstance::new));
  }
}
