package ui.data.device;

/**
 * Stand-in for the native design database: a measured value (a time in ms, a rate, a size), a
 * message of the profile summary of a run (see ProfileMessage). Fields: value.
 */
public class MetricValue extends ProfileMessage {

  public MetricValue(long handle) {
    super(handle);
  }

  public float getValue() {
    return floatValue("value");
  }
}
