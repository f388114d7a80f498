package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.data.device.wire.WirePin;

/**
 * Stand-in for the native design database: the wire pin iterator.
 */
public class WirePinIterator extends NativeObject {

  public WirePinIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public WirePinIterator() {
    super(NativeRecord.create("WIRE_PIN_ITERATOR"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean hasNext() {
    return data().getInt("POSITION") < data().getRecords("ITEMS").size();
  }

  public WirePin nextWirePin() {
    int position = data().getInt("POSITION");
    data().set("POSITION", position + 1);
    return new WirePin(data().getRecords("ITEMS").get(position).handle());
  }
}
