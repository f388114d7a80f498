package ui.data.labtools;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the hardware targets of a session, each a TargetRef
 * with its name ("targets" of the list). It keeps in Java what the program gives it and answers
 * from that; a native object is a DbObject behind a handle of NativeObjectTable.
 */
public class TargetList extends NativeObject {

  public TargetList(long handle) {
    super(handle);
  }

  public TargetList() {
    this(DbObject.create("TargetList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TargetList");
  }

  /** Adds the target to the list. */
  public void addTarget(TargetRef target) {
    record().list("targets").add(target.getHandle());
  }

  public int size() {
    return record().list("targets").size();
  }

  /** The target of the name; null when the session has none. */
  public TargetRef findTarget(String name) {
    for (TargetRef target : DeviceData.objects(record(), "targets", TargetRef::new)) {
      if (DbObject.at(target.getHandle(), "TargetRef").getString("name").equals(name)) {
        return target;
      }
    }
    return null;
  }
}
