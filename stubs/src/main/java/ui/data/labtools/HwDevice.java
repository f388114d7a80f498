package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.coregen.CoreIterator;
import ui.data.device.NativeRecord;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the hw device.
 */
public class HwDevice extends NativeObject implements DataObject {

  public HwDevice(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwDevice() {
    super(NativeRecord.create("HW_DEVICE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getName() {
    return data().getString("NAME");
  }

  public boolean hasCores() {
    return data().getBoolean("HAS_CORES");
  }

  public CoreIterator getCoreIterator() {
    return data().wrap("CORE_ITERATOR", CoreIterator::new);
  }

  public String getProbesFilePath() {
    return data().getString("PROBES_FILE_PATH");
  }

  public String getBitFilePath() {
    return data().getString("BIT_FILE_PATH");
  }

  public String getDesignFilePath() {
    return data().getString("DESIGN_FILE_PATH");
  }

  public String getTarget() {
    return data().getString("TARGET");
  }

  public boolean canProgram() {
    return data().getBoolean("CAN_PROGRAM");
  }

  public boolean isConfigurable() {
    return data().getBoolean("CONFIGURABLE");
  }

  public String getProbesPath() {
    return data().getString("PROBES_PATH");
  }

  public boolean isVendorDevice() {
    return data().getBoolean("VENDOR_DEVICE");
  }

  public String getConfigMemory() {
    return data().getString("CONFIG_MEMORY");
  }
}
