package ui.data.labtools.sio;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the sio link group.
 */
public class SioLinkGroup extends NativeObject {

  public SioLinkGroup(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public SioLinkGroup() {
    super(NativeRecord.create("SIO_LINK_GROUP"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
