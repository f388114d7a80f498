package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the noc component list.
 */
public class NocComponentList extends NativeObject {

  public NocComponentList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public NocComponentList() {
    super(NativeRecord.create("NOC_COMPONENT_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
