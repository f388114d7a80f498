package ui.data.chipscope;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the debug bus interface.
 */
public class DebugBusInterface extends NativeObject {

  public DebugBusInterface(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DebugBusInterface() {
    super(NativeRecord.create("DEBUG_BUS_INTERFACE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public List<String> getMembers() {
    return data().getStrings("MEMBERS");
  }
}
