package ui.data.ibis;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the ibis support objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class IbisSupport extends NativeObject {

  public IbisSupport(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "IbisSupport");
  }

  /** Whether IBIS models can be written for the device: a device (architecture) of the catalog. */
  public static boolean isSupportedDevice(Object di) {
    return di instanceof ui.data.device.info.DeviceInfo && ((ui.data.device.info.DeviceInfo) di).isSupported();
  }
}
