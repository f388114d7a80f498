package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the package bank group iter.
 */
public class PackageBankGroupIter extends NativeObject {

  public PackageBankGroupIter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PackageBankGroupIter() {
    super(NativeRecord.create("PACKAGE_BANK_GROUP_ITER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
