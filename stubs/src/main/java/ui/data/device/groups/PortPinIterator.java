package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.data.device.port.PortPin;

/**
 * Stand-in for the native design database: the port pin iterator.
 */
public class PortPinIterator extends NativeObject {

  public PortPinIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PortPinIterator() {
    super(NativeRecord.create("PORT_PIN_ITERATOR"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean hasNext() {
    return data().getInt("POSITION") < data().getRecords("ITEMS").size();
  }

  public PortPin nextPortPin() {
    int position = data().getInt("POSITION");
    data().set("POSITION", position + 1);
    return new PortPin(data().getRecords("ITEMS").get(position).handle());
  }
}
