package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the core gen sub block.
 */
public class CoreGenSubBlock extends NativeObject {

  public CoreGenSubBlock(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public CoreGenSubBlock() {
    super(NativeRecord.create("CORE_GEN_SUB_BLOCK"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
