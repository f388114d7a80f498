package ui.data.device;

import java.util.List;

/**
 * Stand-in for the native design database: the power channels of a device, a message of the profile
 * summary of a run (see ProfileMessage). Fields: device, entries (DeviceEntry).
 */
public class DeviceBatch extends ProfileMessage {

  public DeviceBatch(long handle) {
    super(handle);
  }

  public Device getDevice() {
    return device("device");
  }

  public List<DeviceEntry> getEntriesList() {
    return messages("entries", DeviceEntry::new);
  }

  public int getEntriesCount() {
    return count("entries");
  }
}
