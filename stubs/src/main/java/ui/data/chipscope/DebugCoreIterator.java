package ui.data.chipscope;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the debug core iterator.
 */
public class DebugCoreIterator extends NativeObject {

  public DebugCoreIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DebugCoreIterator() {
    super(NativeRecord.create("DEBUG_CORE_ITERATOR"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean hasNext() {
    return data().getInt("POSITION") < data().getRecords("ITEMS").size();
  }

  public String nextCore() {
    int position = data().getInt("POSITION");
    data().set("POSITION", position + 1);
    return data().getRecords("ITEMS").get(position).getString("NAME");
  }
}
