package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the model config.
 */
public class ModelConfig extends NativeObject {

  public ModelConfig(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ModelConfig() {
    super(NativeRecord.create("MODEL_CONFIG"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
