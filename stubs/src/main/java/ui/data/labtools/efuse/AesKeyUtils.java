package ui.data.labtools.efuse;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringList;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the aes key utils.
 */
public class AesKeyUtils extends NativeObject {

  public AesKeyUtils(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public AesKeyUtils() {
    super(NativeRecord.create("AES_KEY_UTILS"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean isKeyFile(String name) {
    // The value that the program set; the arguments do not select it.
    return data().getBoolean("KEY_FILE");
  }

  public String checkKey(StringList stringList) {
    // The value that the program set; the arguments do not select it.
    return data().getString("CHECK_KEY");
  }
}
