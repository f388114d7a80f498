package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the gui params.
 */
public class GuiParams extends NativeObject {

  public GuiParams(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public GuiParams() {
    super(NativeRecord.create("GUI_PARAMS"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getParamValue(String name) {
    // The value that the program set; the arguments do not select it.
    return data().getString("PARAM_VALUE");
  }
}
