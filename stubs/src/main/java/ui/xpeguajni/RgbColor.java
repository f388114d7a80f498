package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the rgb color.
 */
public class RgbColor extends NativeObject {

  public RgbColor(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public RgbColor() {
    super(NativeRecord.create("RGB_COLOR"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getRed() {
    return data().getString("RED");
  }

  public String getGreen() {
    return data().getString("GREEN");
  }

  public String getBlue() {
    return data().getString("BLUE");
  }
}
