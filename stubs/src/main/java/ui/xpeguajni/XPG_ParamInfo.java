package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the xpg_param info.
 */
public class XPG_ParamInfo extends NativeObject {

  public XPG_ParamInfo(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public XPG_ParamInfo() {
    super(NativeRecord.create("XPG_PARAM_INFO"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getDisplayName() {
    return data().getString("DISPLAY_NAME");
  }

  public String getName() {
    return data().getString("NAME");
  }

  public String getCurrentValue() {
    return data().getString("CURRENT_VALUE");
  }

  public String getDescription() {
    return data().getString("DESCRIPTION");
  }

  public boolean isValid() {
    return data().getBoolean("VALID");
  }

  public String getValueState() {
    return data().getString("VALUE_STATE");
  }

  public boolean isIntegerType() {
    return data().getBoolean("INTEGER_TYPE");
  }

  public boolean isFloatType() {
    return data().getBoolean("FLOAT_TYPE");
  }
}
