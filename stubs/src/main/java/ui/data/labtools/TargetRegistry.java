package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the targets that the hardware servers of the session
 * offer (the registry's "targets", each a TargetInfo with its URL).
 */
public class TargetRegistry extends NativeObject {

  public TargetRegistry(long handle) {
    super(handle);
  }

  protected DbObject record() {
    return DbObject.at(getHandle(), "TargetRegistry");
  }

  /** Adds the target to the registry. */
  public void addTarget(TargetInfo target) {
    record().list("targets").add(target.getHandle());
  }

  /** The targets of the registry, in the order they were added. */
  public TargetIterator targetIterator() {
    return new TargetIterator(DbObject.iteratorOver(record().list("targets")));
  }

  public int size() {
    return record().list("targets").size();
  }
}
