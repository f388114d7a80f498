package ui.data.coregen;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the ip catalog utils.
 */
public class IpCatalogUtils extends NativeObject {

  public IpCatalogUtils(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IpCatalogUtils() {
    super(NativeRecord.create("IP_CATALOG_UTILS"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public List<String> getUserRepoPaths() {
    return data().getStrings("USER_REPO_PATHS");
  }
}
