package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the licenses.
 */
public class Licenses extends NativeObject {

  public Licenses(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public Licenses() {
    super(NativeRecord.create("LICENSES"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getKey(String name) {
    // The value that the program set; the arguments do not select it.
    return data().getString("KEY");
  }
}
