package ui.data.coregen;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the license environment.
 */
public class LicenseEnvironment extends NativeObject {

  public LicenseEnvironment(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public LicenseEnvironment() {
    super(NativeRecord.create("LICENSE_ENVIRONMENT"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public List<String> getSearchPaths() {
    return data().getStrings("SEARCH_PATHS");
  }
}
