package ui.data.labtools.hardware;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hw sio gt group.
 */
public class HwSioGtGroup extends NativeObject {

  public HwSioGtGroup(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HwSioGtGroup() {
    super(NativeRecord.create("HW_SIO_GT_GROUP"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getOwner() {
    return data().getString("OWNER");
  }
}
