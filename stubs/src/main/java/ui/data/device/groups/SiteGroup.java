package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a group of sites that a rule check reports together
 * (the group's "sites").
 */
public class SiteGroup extends NativeObject {

  public SiteGroup(long handle) {
    super(handle);
  }

  protected DbObject record() {
    return DbObject.at(getHandle(), "SiteGroup");
  }

  /** The sites of the group, in their order. */
  public ui.data.device.iter.SiteIter getSiteIter() {
    return new ui.data.device.iter.SiteIter(DbObject.iteratorOver(record().list("sites")));
  }

  public int size() {
    return record().list("sites").size();
  }
}
