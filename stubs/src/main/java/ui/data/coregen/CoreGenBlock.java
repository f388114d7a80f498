package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the core gen block.
 */
public class CoreGenBlock extends NativeObject {

  public CoreGenBlock(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public CoreGenBlock() {
    super(NativeRecord.create("CORE_GEN_BLOCK"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
