package ui.data.labtools;

import ui.data.containers.DbObject;
import ui.data.device.Device;
import ui.data.device.DeviceData;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the hw target objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class HwTarget extends HardwareTarget implements DataObject {

  public HwTarget(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public HwTarget() {
    this(DbObject.create("HwTarget").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HwTarget");
  }

  public boolean isConnected() {
    return record().getBoolean("connected");
  }

  public int getDeviceCount() {
    return record().getInt("deviceCount");
  }

  public boolean isAvailable() {
    return record().getBoolean("available");
  }

  /** An iterator over the devices of the target (its "devices"), in the order of its chain. */
  public HwDeviceIterator deviceIterator() {
    return new HwDeviceIterator(record().createIterator("devices"));
  }

  /** An iterator over the debug probes on the devices of the target (its list "probes"). */
  public ui.data.chipscope.DebugProbeIter probeIterator() {
    return new ui.data.chipscope.DebugProbeIter(record().createIterator("probes"));
  }

  /** An iterator over the devices of the target (see deviceIterator). */
  public HwDeviceIterator getDeviceIterator() {
    return deviceIterator();
  }

  public boolean isUserCreated() {
    return record().getBoolean("userCreated");
  }

  /** Opens the target: the hardware server connects to it (see isConnected). */
  public void open() {
    record().set("connected", true);
  }

  /** The hardware devices of the target (its "devices"), in their order. */
  @Override
  public java.util.ArrayList<HwDevice> getDevices() {
    return new java.util.ArrayList<>(DeviceData.objects(record(), "devices", HwDevice::new));
  }

  /**
   * The state of the debug cores of the target's devices: ARMED while one of them waits for its
   * trigger, else IDLE.
   */
  public String getState() {
    for (DbObject device : record().objects("devices")) {
      for (DbObject ila : device.objects("ilas")) {
        if ("ARMED".equals(ila.getString("state"))) {
          return "ARMED";
        }
      }
    }
    return "IDLE";
  }

  public void setState(String state) {
    record().set("state", state);
  }
}
