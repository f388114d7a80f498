package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the xvc server.
 */
public class XvcServer extends NativeObject {

  public XvcServer(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public XvcServer() {
    super(NativeRecord.create("XVC_SERVER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
