package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the target info.
 */
public class TargetInfo extends NativeObject {

  public TargetInfo(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public TargetInfo() {
    super(NativeRecord.create("TARGET_INFO"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getUrl() {
    return data().getString("URL");
  }

  public String parseBoard(String name) {
    // The value that the program set; the arguments do not select it.
    return data().getString("PARSE_BOARD");
  }

  public String parseServer(String name) {
    // The value that the program set; the arguments do not select it.
    return data().getString("PARSE_SERVER");
  }
}
