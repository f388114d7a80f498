package ui.data.labtools;

import java.io.File;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.device.part.Part;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: what the lab tools know of the pins of a hardware
 * device: its pin description (the boundary-scan file of its part) and the configuration memory
 * attached to it. Each is a DbObject behind a handle of NativeObjectTable, holding what the
 * program and the hardware server gave it.
 */
public final class Pin {

  private Pin() {
  }

  /**
   * The pin description of a hardware device: the file that describes its pins.
   */
  public static class PinInfo extends NativeObject {

    public PinInfo(long handle) {
      super(handle);
    }

    /** The database object that this wrapper stands for. */
    protected DbObject record() {
      return DbObject.at(getHandle(), "PinInfo");
    }

    /** The pin description file; null when none was given. */
    public File getFile() {
      String path = record().getString("file");
      return path.isEmpty() ? null : new File(path);
    }
  }

  /**
   * The configuration memory of a hardware device: the memory part that holds its configuration.
   */
  public static class ConfigMemory extends NativeObject implements DataObject {

    public ConfigMemory(long handle) {
      super(handle);
    }

    /** The database object that this wrapper stands for. */
    protected DbObject record() {
      return DbObject.at(getHandle(), "ConfigMemory");
    }

    /** The hardware device that the memory is attached to; null when none was given. */
    public HwDevice getDevice() {
      return DeviceData.object(record(), "device", HwDevice::new);
    }

    /**
     * The name of the memory as a target of the device's connections: its name, else its device's
     * name with "_cfgmem".
     */
    public String getTargetName() {
      String name = record().getString("name");
      if (name.isEmpty() && getDevice() != null) {
        return getDevice().getName() + "_cfgmem";
      }
      return name;
    }

    /** The name of the memory (see getTargetName). */
    @Override
    public String getName() {
      return getTargetName();
    }

    /** The memory part; null when none was given. */
    public Part getMemoryPart() {
      return DeviceData.object(record(), "memoryPart", Part::new);
    }
  }
}
