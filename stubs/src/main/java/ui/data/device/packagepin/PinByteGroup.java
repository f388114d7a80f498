package ui.data.device.packagepin;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the pin byte group.
 */
public class PinByteGroup extends NativeObject implements DataObject {

  public PinByteGroup(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PinByteGroup() {
    super(NativeRecord.create("PIN_BYTE_GROUP"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getNative() {
    return data().getString("NATIVE");
  }

  public String getName() {
    return data().getString("NAME");
  }

  public String pinIterator() {
    return data().getString("PIN_ITERATOR");
  }
}
