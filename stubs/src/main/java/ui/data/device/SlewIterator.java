package ui.data.device;

import ui.data.common.NativeObject;

/**
 * Stand-in for the native design database: the slew iterator.
 */
public class SlewIterator extends NativeObject {

  public SlewIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public SlewIterator() {
    super(NativeRecord.create("SLEW_ITERATOR"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean hasNext() {
    return data().getInt("POSITION") < data().getRecords("ITEMS").size();
  }

  public String nextSlew() {
    int position = data().getInt("POSITION");
    data().set("POSITION", position + 1);
    return data().getRecords("ITEMS").get(position).getString("NAME");
  }
}
