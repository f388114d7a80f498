package ui.data.bd;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the net.
 */
public class Net extends NativeObject implements DataObject {

  public Net(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public Net() {
    super(NativeRecord.create("NET"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getDriver() {
    return data().getString("DRIVER");
  }

  public String connectionIterator() {
    return data().getString("CONNECTION_ITERATOR");
  }

  public int getConnectionCount() {
    return data().getInt("CONNECTION_COUNT");
  }

  public int getSinkCount() {
    return data().getInt("SINK_COUNT");
  }

  public List<String> getSinks() {
    return data().getStrings("SINKS");
  }
}
