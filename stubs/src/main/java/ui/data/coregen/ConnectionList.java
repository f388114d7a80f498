package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.NativeObjectTable;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the connection list.
 */
public class ConnectionList extends NativeObject {

  public ConnectionList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ConnectionList() {
    super(NativeRecord.create("CONNECTION_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String entries() {
    return data().getString("ENTRIES");
  }

  public void delete() {
    NativeObjectTable.free(getHandle());
  }

  public String parse(String name) {
    // The value that the program set; the arguments do not select it.
    return data().getString("PARSE");
  }

  public String connectionIterator() {
    return data().getString("CONNECTION_ITERATOR");
  }
}
