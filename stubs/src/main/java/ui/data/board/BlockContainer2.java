package ui.data.board;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the block container2.
 */
public class BlockContainer2 extends NativeObject {

  public BlockContainer2(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public BlockContainer2() {
    super(NativeRecord.create("BLOCK_CONTAINER2"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
