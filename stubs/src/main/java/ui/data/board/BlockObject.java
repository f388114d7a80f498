package ui.data.board;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the block object.
 */
public class BlockObject extends NativeObject {

  public BlockObject(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public BlockObject() {
    super(NativeRecord.create("BLOCK_OBJECT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
