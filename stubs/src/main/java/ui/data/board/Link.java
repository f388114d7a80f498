package ui.data.board;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the link.
 */
public class Link extends NativeObject {

  public Link(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public Link() {
    super(NativeRecord.create("LINK"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
