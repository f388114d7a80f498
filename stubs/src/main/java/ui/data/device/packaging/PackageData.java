package ui.data.device.packaging;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the package data.
 */
public class PackageData extends NativeObject {

  public PackageData(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PackageData() {
    super(NativeRecord.create("PACKAGE_DATA"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
