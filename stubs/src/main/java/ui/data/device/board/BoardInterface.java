package ui.data.device.board;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the board interface.
 */
public class BoardInterface extends NativeObject {

  public BoardInterface(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public BoardInterface() {
    super(NativeRecord.create("BOARD_INTERFACE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getName() {
    return data().getString("NAME");
  }
}
