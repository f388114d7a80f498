package ui.data.device.io;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the iobank.
 */
public class IOBank extends NativeObject implements DataObject {

  public IOBank(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IOBank() {
    super(NativeRecord.create("IO_BANK"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getTypeName() {
    return data().getString("TYPE_NAME");
  }

  public int getId() {
    return data().getInt("ID");
  }

  public String getDescription() {
    return data().getString("DESCRIPTION");
  }
}
