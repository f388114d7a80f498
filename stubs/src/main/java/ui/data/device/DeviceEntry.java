package ui.data.device;

import java.util.List;

import ui.data.model.device.DataPoint;

/**
 * Stand-in for the native design database: a power channel of a device, with its readings, a
 * message of the profile summary of a run (see ProfileMessage). Fields: name, entries (DataPoint).
 */
public class DeviceEntry extends ProfileMessage {

  public DeviceEntry(long handle) {
    super(handle);
  }

  public String getName() {
    return string("name");
  }

  public List<DataPoint> getEntriesList() {
    return messages("entries", DataPoint::new);
  }

  public int getEntriesCount() {
    return count("entries");
  }
}
