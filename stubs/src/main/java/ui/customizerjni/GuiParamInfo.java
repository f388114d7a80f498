package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the gui param info.
 */
public class GuiParamInfo extends NativeObject {

  public GuiParamInfo(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public GuiParamInfo() {
    super(NativeRecord.create("GUI_PARAM_INFO"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String useNodeDescription() {
    return data().getString("USE_NODE_DESCRIPTION");
  }

  public String getHelpSource() {
    return data().getString("HELP_SOURCE");
  }
}
