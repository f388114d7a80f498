package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the ip collection.
 */
public class IpCollection extends NativeObject {

  public IpCollection(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IpCollection() {
    super(NativeRecord.create("IP_COLLECTION"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public int size() {
    return data().getRecords("ITEMS").size();
  }

  public String iterator() {
    return data().getString("ITERATOR");
  }
}
