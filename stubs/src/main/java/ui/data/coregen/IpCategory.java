package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the ip category.
 */
public class IpCategory extends NativeObject implements DataObject {

  public IpCategory(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IpCategory() {
    super(NativeRecord.create("IP_CATEGORY"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getName() {
    return data().getString("NAME");
  }
}
