package ui.data.device.instances;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.data.device.partition.PartitionPin;

/**
 * Stand-in for the native design database: the site instance.
 */
public class SiteInstance extends NativeObject {

  public SiteInstance(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public SiteInstance() {
    super(NativeRecord.create("SITE_INSTANCE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public PartitionPin getPartitionPin() {
    return data().wrap("PARTITION_PIN", PartitionPin::new);
  }
}
