package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the customizer jni utils.
 */
public class CustomizerJniUtils extends NativeObject {

  public CustomizerJniUtils(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public CustomizerJniUtils() {
    super(NativeRecord.create("CUSTOMIZER_JNI_UTILS"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
