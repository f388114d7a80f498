package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the param entry iterator.
 */
public class ParamEntryIterator extends NativeObject {

  public ParamEntryIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ParamEntryIterator() {
    super(NativeRecord.create("PARAM_ENTRY_ITERATOR"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean hasNext() {
    return data().getInt("POSITION") < data().getRecords("ITEMS").size();
  }

  public String nextEntry() {
    int position = data().getInt("POSITION");
    data().set("POSITION", position + 1);
    return data().getRecords("ITEMS").get(position).getString("NAME");
  }
}
