package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the core gen registry.
 */
public class CoreGenRegistry extends NativeObject {

  public CoreGenRegistry(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public CoreGenRegistry() {
    super(NativeRecord.create("CORE_GEN_REGISTRY"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
