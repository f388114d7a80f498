package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hw sio link group.
 */
public class HwSioLinkGroup extends NativeObject {

  public HwSioLinkGroup(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwSioLinkGroup() {
    super(NativeRecord.create("HW_SIO_LINK_GROUP"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
