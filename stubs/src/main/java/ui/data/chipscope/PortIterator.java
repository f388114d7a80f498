package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the port iterator.
 */
public class PortIterator extends NativeObject {

  public PortIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PortIterator() {
    super(NativeRecord.create("PORT_ITERATOR"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean hasNext() {
    return data().getInt("POSITION") < data().getRecords("ITEMS").size();
  }

  public String next() {
    int position = data().getInt("POSITION");
    data().set("POSITION", position + 1);
    return data().getRecords("ITEMS").get(position).getString("NAME");
  }
}
