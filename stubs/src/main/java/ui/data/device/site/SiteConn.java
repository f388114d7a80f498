package ui.data.device.site;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the site conn.
 */
public class SiteConn extends NativeObject {

  public SiteConn(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public SiteConn() {
    super(NativeRecord.create("SITE_CONN"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public int getId() {
    return data().getInt("ID");
  }
}
