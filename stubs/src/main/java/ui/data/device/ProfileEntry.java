package ui.data.device;

/**
 * Stand-in for the native design database: the time that a run spent on a device, a message of the
 * profile summary of a run (see ProfileMessage). Fields: device, time.
 */
public class ProfileEntry extends ProfileMessage {

  public ProfileEntry(long handle) {
    super(handle);
  }

  public boolean hasDevice() {
    return has("device");
  }

  public Device getDevice() {
    return device("device");
  }

  public boolean hasTime() {
    return has("time");
  }

  public MetricValue getTime() {
    return message("time", MetricValue::new);
  }
}
