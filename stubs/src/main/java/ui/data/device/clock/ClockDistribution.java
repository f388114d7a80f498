package ui.data.device.clock;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the clock distribution.
 */
public class ClockDistribution extends NativeObject {

  public ClockDistribution(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ClockDistribution() {
    super(NativeRecord.create("CLOCK_DISTRIBUTION"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public List<String> getObjects() {
    return data().getStrings("OBJECTS");
  }
}
