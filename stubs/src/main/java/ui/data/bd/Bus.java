package ui.data.bd;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the bus.
 */
public class Bus extends NativeObject implements DataObject {

  public Bus(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public Bus() {
    super(NativeRecord.create("BUS"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public List<Connection> getConnections() {
    return data().wrapAll("CONNECTIONS", Connection::new);
  }

  public String getFullName() {
    return data().getString("FULL_NAME");
  }
}
