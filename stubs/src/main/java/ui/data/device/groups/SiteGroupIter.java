package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the site group iter.
 */
public class SiteGroupIter extends NativeObject {

  public SiteGroupIter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public SiteGroupIter() {
    super(NativeRecord.create("SITE_GROUP_ITER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public boolean hasNext() {
    return data().getInt("POSITION") < data().getRecords("ITEMS").size();
  }

  public String getSiteGroup() {
    return data().getString("SITE_GROUP");
  }
}
