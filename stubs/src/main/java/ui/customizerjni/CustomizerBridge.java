package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the customizer bridge.
 */
public class CustomizerBridge extends NativeObject {

  public CustomizerBridge(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public CustomizerBridge() {
    super(NativeRecord.create("CUSTOMIZER_BRIDGE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
