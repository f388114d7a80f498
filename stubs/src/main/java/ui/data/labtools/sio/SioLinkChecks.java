package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the sio link checks.
 */
public class SioLinkChecks extends NativeObject {

  public SioLinkChecks(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public SioLinkChecks() {
    super(NativeRecord.create("SIO_LINK_CHECKS"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean canDeleteLink(HwSioLink hwSioLink) {
    // The value that the program set; the arguments do not select it.
    return data().getBoolean("CAN_DELETE_LINK");
  }
}
