package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hacgcgui group.
 */
public class HACGCGuiGroup extends NativeObject {

  public HACGCGuiGroup(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HACGCGuiGroup() {
    super(NativeRecord.create("HACGC_GUI_GROUP"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isCollapsible() {
    return data().getBoolean("COLLAPSIBLE");
  }

  public boolean isCollapsed() {
    return data().getBoolean("COLLAPSED");
  }
}
