package ui.data.device.slr;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the slr.
 */
public class Slr extends NativeObject {

  public Slr(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public Slr() {
    super(NativeRecord.create("SLR"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public int getIndex() {
    return data().getInt("INDEX");
  }

  public String getName() {
    return data().getString("NAME");
  }
}
