package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the value cache.
 */
public class ValueCache extends NativeObject {

  public ValueCache(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ValueCache() {
    super(NativeRecord.create("VALUE_CACHE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public int size() {
    return data().getRecords("ITEMS").size();
  }

  public String valueIterator() {
    return data().getString("VALUE_ITERATOR");
  }
}
