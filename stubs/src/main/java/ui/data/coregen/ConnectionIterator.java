package ui.data.coregen;

import ui.data.bd.Connection;
import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the connection iterator.
 */
public class ConnectionIterator extends NativeObject {

  public ConnectionIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ConnectionIterator() {
    super(NativeRecord.create("CONNECTION_ITERATOR"));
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

  public Connection nextConnection() {
    int position = data().getInt("POSITION");
    data().set("POSITION", position + 1);
    return new Connection(data().getRecords("ITEMS").get(position).handle());
  }
}
