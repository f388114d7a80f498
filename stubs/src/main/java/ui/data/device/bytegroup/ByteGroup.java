package ui.data.device.bytegroup;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the byte group.
 */
public class ByteGroup extends NativeObject {

  public ByteGroup(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ByteGroup() {
    super(NativeRecord.create("BYTE_GROUP"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
