package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the param details.
 */
public class ParamDetails extends NativeObject {

  public ParamDetails(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ParamDetails() {
    super(NativeRecord.create("PARAM_DETAILS"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getValue() {
    return data().getString("VALUE");
  }

  public boolean isValid() {
    return data().getBoolean("VALID");
  }

  public String getValidator() {
    return data().getString("VALIDATOR");
  }

  public String getName() {
    return data().getString("NAME");
  }
}
