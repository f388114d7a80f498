package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the core gen ip.
 */
public class CoreGenIp extends NativeObject {

  public CoreGenIp(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public CoreGenIp() {
    super(NativeRecord.create("CORE_GEN_IP"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getDisplayName() {
    return data().getString("DISPLAY_NAME");
  }

  public String getPropertyKey() {
    return data().getString("PROPERTY_KEY");
  }

  public String getTooltip() {
    return data().getString("TOOLTIP");
  }

  public boolean hasImage() {
    return data().getBoolean("HAS_IMAGE");
  }

  public String getImage() {
    return data().getString("IMAGE");
  }

  public String getValidationMessage(CoreGenContext coreGenContext) {
    // The value that the program set; the arguments do not select it.
    return data().getString("VALIDATION_MESSAGE");
  }
}
