package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the model listener.
 */
public class ModelListener extends NativeObject {

  public ModelListener(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ModelListener() {
    super(NativeRecord.create("MODEL_LISTENER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
