package ui.data.labtools;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hw server.
 */
public class HwServer extends NativeObject {

  public HwServer(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwServer() {
    super(NativeRecord.create("HW_SERVER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public List<String> getTargets() {
    return data().getStrings("TARGETS");
  }
}
