package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the ip repository entry list.
 */
public class IpRepositoryEntryList extends NativeObject {

  public IpRepositoryEntryList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IpRepositoryEntryList() {
    super(NativeRecord.create("IP_REPOSITORY_ENTRY_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public int size() {
    return data().getRecords("ITEMS").size();
  }
}
