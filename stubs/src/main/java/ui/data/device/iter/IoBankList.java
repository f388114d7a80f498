package ui.data.device.iter;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the io bank list.
 */
public class IoBankList extends NativeObject {

  public IoBankList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IoBankList() {
    super(NativeRecord.create("IO_BANK_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
