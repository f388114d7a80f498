package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hacgcgui item.
 */
public class HACGCGuiItem extends NativeObject {

  public HACGCGuiItem(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HACGCGuiItem() {
    super(NativeRecord.create("HACGC_GUI_ITEM"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getChildren() {
    return data().getString("CHILDREN");
  }

  public String getContainerType() {
    return data().getString("CONTAINER_TYPE");
  }
}
