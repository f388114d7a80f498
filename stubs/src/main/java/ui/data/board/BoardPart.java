package ui.data.board;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the board part.
 */
public class BoardPart extends NativeObject {

  public BoardPart(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public BoardPart() {
    super(NativeRecord.create("BOARD_PART"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
