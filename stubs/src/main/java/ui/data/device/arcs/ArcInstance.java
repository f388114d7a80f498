package ui.data.device.arcs;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the arc instance.
 */
public class ArcInstance extends NativeObject {

  public ArcInstance(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ArcInstance() {
    super(NativeRecord.create("ARC_INSTANCE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isPseudo() {
    return data().getBoolean("PSEUDO");
  }

  public boolean isHidden() {
    return data().getBoolean("HIDDEN");
  }
}
