package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.data.prefs.DataObject;
import ui.data.signal.InterfaceList;

/**
 * Stand-in for the native design database: the ip repository entry.
 */
public class IpRepositoryEntry extends NativeObject implements DataObject {

  public IpRepositoryEntry(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IpRepositoryEntry() {
    super(NativeRecord.create("IP_REPOSITORY_ENTRY"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getName() {
    return data().getString("NAME");
  }

  public String getScope() {
    return data().getString("SCOPE");
  }

  public String collectIps(IpList ipList) {
    // The value that the program set; the arguments do not select it.
    return data().getString("COLLECT_IPS");
  }

  public String collectInterfaces(InterfaceList interfaceList) {
    // The value that the program set; the arguments do not select it.
    return data().getString("COLLECT_INTERFACES");
  }

  public String getPath() {
    return data().getString("PATH");
  }

  public boolean isValid() {
    return data().getBoolean("VALID");
  }

  public String getErrorMessage() {
    return data().getString("ERROR_MESSAGE");
  }
}
