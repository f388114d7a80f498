package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the lab target.
 */
public class LabTarget extends NativeObject {

  public LabTarget(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public LabTarget() {
    super(NativeRecord.create("LAB_TARGET"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getHierarchicalName() {
    return data().getString("HIERARCHICAL_NAME");
  }

  public boolean isOpen() {
    return data().getBoolean("OPEN");
  }

  public String getDisplayName() {
    return data().getString("DISPLAY_NAME");
  }

  public String getName() {
    return data().getString("NAME");
  }
}
