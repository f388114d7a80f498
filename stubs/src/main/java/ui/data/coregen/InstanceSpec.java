package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the instance spec.
 */
public class InstanceSpec extends NativeObject {

  public InstanceSpec(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public InstanceSpec() {
    super(NativeRecord.create("INSTANCE_SPEC"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
