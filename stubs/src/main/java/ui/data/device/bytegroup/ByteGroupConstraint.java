package ui.data.device.bytegroup;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the byte group constraint.
 */
public class ByteGroupConstraint extends NativeObject {

  public ByteGroupConstraint(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ByteGroupConstraint() {
    super(NativeRecord.create("BYTE_GROUP_CONSTRAINT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
