package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the msg mgr handles iter.
 */
public class MsgMgrHandlesIter extends NativeObject {

  public MsgMgrHandlesIter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public MsgMgrHandlesIter() {
    super(NativeRecord.create("MSG_MGR_HANDLES_ITER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
