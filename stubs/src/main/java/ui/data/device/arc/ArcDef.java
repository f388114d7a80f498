package ui.data.device.arc;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the arc def.
 */
public class ArcDef extends NativeObject {

  public ArcDef(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ArcDef() {
    super(NativeRecord.create("ARC_DEF"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
