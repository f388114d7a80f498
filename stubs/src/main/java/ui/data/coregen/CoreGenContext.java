package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the core gen context.
 */
public class CoreGenContext extends NativeObject {

  public CoreGenContext(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public CoreGenContext() {
    super(NativeRecord.create("CORE_GEN_CONTEXT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
