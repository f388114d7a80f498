package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the item type.
 */
public class ItemType extends NativeObject {

  public ItemType(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ItemType() {
    super(NativeRecord.create("ITEM_TYPE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
