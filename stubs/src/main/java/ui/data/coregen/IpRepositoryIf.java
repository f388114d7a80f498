package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the ip repository if.
 */
public class IpRepositoryIf extends NativeObject {

  public IpRepositoryIf(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IpRepositoryIf() {
    super(NativeRecord.create("IP_REPOSITORY_IF"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String findIp(String name) {
    // The value that the program set; the arguments do not select it.
    return data().getString("IP");
  }
}
