package ui.data.device.board;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the rsb board interface.
 */
public class RsbBoardInterface extends NativeObject {

  public RsbBoardInterface(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public RsbBoardInterface() {
    super(NativeRecord.create("RSB_BOARD_INTERFACE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
