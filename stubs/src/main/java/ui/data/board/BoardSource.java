package ui.data.board;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the board source.
 */
public class BoardSource extends NativeObject {

  public BoardSource(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public BoardSource() {
    super(NativeRecord.create("BOARD_SOURCE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
