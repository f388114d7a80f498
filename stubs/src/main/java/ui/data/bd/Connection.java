package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.utils.Mode;

/**
 * Stand-in for the native design database: the connection.
 */
public class Connection extends NativeObject {

  public Connection(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public Connection() {
    super(NativeRecord.create("CONNECTION"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getIntfNet() {
    return data().getString("INTF_NET");
  }

  public Mode getMode() {
    return data().getObject("MODE", Mode.class);
  }

  public String getName() {
    return data().getString("NAME");
  }
}
