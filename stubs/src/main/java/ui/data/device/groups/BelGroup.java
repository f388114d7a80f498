package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a group of bels that a rule check reports together
 * (the group's "bels").
 */
public class BelGroup extends NativeObject {

  public BelGroup(long handle) {
    super(handle);
  }

  protected DbObject record() {
    return DbObject.at(getHandle(), "BelGroup");
  }

  /** The bels of the group, in their order. */
  public ui.data.device.iter.BelIter getBelIter() {
    return new ui.data.device.iter.BelIter(DbObject.iteratorOver(record().list("bels")));
  }

  public int size() {
    return record().list("bels").size();
  }
}
