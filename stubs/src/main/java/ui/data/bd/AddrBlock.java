package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the addr block.
 */
public class AddrBlock extends NativeObject {

  public AddrBlock(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public AddrBlock() {
    super(NativeRecord.create("ADDR_BLOCK"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
