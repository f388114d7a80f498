package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the ip list.
 */
public class IpList extends NativeObject {

  public IpList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IpList() {
    super(NativeRecord.create("IP_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String iterator() {
    return data().getString("ITERATOR");
  }
}
