package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the param registry.
 */
public class ParamRegistry extends NativeObject {

  public ParamRegistry(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ParamRegistry() {
    super(NativeRecord.create("PARAM_REGISTRY"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getParam(String name) {
    // The value that the program set; the arguments do not select it.
    return data().getString("PARAM");
  }
}
