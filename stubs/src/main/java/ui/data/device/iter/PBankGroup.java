package ui.data.device.iter;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a group of package banks that a rule check reports together
 * (the group's "banks").
 */
public class PBankGroup extends NativeObject {

  public PBankGroup(long handle) {
    super(handle);
  }

  protected DbObject record() {
    return DbObject.at(getHandle(), "PBankGroup");
  }

  /** The package banks of the group, in their order. */
  public ui.data.device.iter.PBankIter getPBankIter() {
    return new ui.data.device.iter.PBankIter(DbObject.iteratorOver(record().list("banks")));
  }

  public int size() {
    return record().list("banks").size();
  }
}
