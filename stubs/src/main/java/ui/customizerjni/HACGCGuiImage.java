package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the hacgcgui image.
 */
public class HACGCGuiImage extends NativeObject {

  public HACGCGuiImage(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public HACGCGuiImage() {
    super(NativeRecord.create("HACGC_GUI_IMAGE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public int getWidth() {
    return data().getInt("WIDTH");
  }

  public int getHeight() {
    return data().getInt("HEIGHT");
  }
}
