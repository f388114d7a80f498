package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the core inst set.
 */
public class CoreInstSet extends NativeObject {

  public CoreInstSet(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public CoreInstSet() {
    super(NativeRecord.create("CORE_INST_SET"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getIterator() {
    return data().getString("ITERATOR");
  }
}
