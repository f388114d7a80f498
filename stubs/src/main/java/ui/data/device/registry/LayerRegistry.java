package ui.data.device.registry;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.layout.layers.model.DeviceLayer;

/**
 * Stand-in for the native design database: the layer registry objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class LayerRegistry extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("LayerRegistry");

  public LayerRegistry(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public LayerRegistry() {
    this(DbObject.create("LayerRegistry").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "LayerRegistry");
  }

  public static DeviceLayer[] getLayers() {
    return (DeviceLayer[]) STATE.get("layers");
  }
}
