package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the ila core.
 */
public class IlaCore extends NativeObject {

  public IlaCore(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IlaCore() {
    super(NativeRecord.create("ILA_CORE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getName() {
    return data().getString("NAME");
  }

  public String getState() {
    return data().getString("STATE");
  }

  public String getHierarchicalPath() {
    return data().getString("HIERARCHICAL_PATH");
  }
}
