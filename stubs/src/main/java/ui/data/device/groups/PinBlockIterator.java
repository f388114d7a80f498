package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.data.device.pinblock.PinBlock;

/**
 * Stand-in for the native design database: the pin block iterator.
 */
public class PinBlockIterator extends NativeObject {

  public PinBlockIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PinBlockIterator() {
    super(NativeRecord.create("PIN_BLOCK_ITERATOR"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean hasNext() {
    return data().getInt("POSITION") < data().getRecords("ITEMS").size();
  }

  public PinBlock nextPinBlock() {
    int position = data().getInt("POSITION");
    data().set("POSITION", position + 1);
    return new PinBlock(data().getRecords("ITEMS").get(position).handle());
  }
}
