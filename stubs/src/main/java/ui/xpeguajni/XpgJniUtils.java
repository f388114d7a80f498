package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the xpg jni utils.
 */
public class XpgJniUtils extends NativeObject {

  public XpgJniUtils(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public XpgJniUtils() {
    super(NativeRecord.create("XPG_JNI_UTILS"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
