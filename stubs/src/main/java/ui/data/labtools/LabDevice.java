package ui.data.labtools;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the lab device.
 */
public class LabDevice extends NativeObject {

  public LabDevice(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public LabDevice() {
    super(NativeRecord.create("LAB_DEVICE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public List<String> getProbes() {
    return data().getStrings("PROBES");
  }
}
