package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.coregen.Port;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the debug port iterator.
 */
public class DebugPortIterator extends NativeObject {

  public DebugPortIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DebugPortIterator() {
    super(NativeRecord.create("DEBUG_PORT_ITERATOR"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean hasNext() {
    return data().getInt("POSITION") < data().getRecords("ITEMS").size();
  }

  public Port nextPort() {
    int position = data().getInt("POSITION");
    data().set("POSITION", position + 1);
    return new Port(data().getRecords("ITEMS").get(position).handle());
  }
}
