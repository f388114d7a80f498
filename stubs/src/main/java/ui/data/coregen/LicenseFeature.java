package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the license feature.
 */
public class LicenseFeature extends NativeObject {

  public LicenseFeature(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public LicenseFeature() {
    super(NativeRecord.create("LICENSE_FEATURE"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getFeatureName() {
    return data().getString("FEATURE_NAME");
  }

  public String getStatusCode() {
    return data().getString("STATUS_CODE");
  }

  public String getVersion() {
    return data().getString("VERSION");
  }
}
