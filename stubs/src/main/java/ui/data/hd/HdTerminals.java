package ui.data.hd;

import java.util.Collection;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the terminals of the partitions of a hierarchical
 * design, the ports and instance terminals at their boundaries. Its list "terminals" holds the
 * handles of the terminals, its list "locked" those that the partitions keep (they can't be
 * removed).
 */
public class HdTerminals extends NativeObject {

  public HdTerminals(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HdTerminals");
  }

  public void addTerminal(Object terminal, boolean locked) {
    DeviceData.add(record(), "terminals", terminal);
    if (locked) {
      DeviceData.add(record(), "locked", terminal);
    }
  }

  /** Whether the object is a terminal of a partition. */
  public boolean isTerminal(Object terminal) {
    return record().list("terminals").contains(DeviceData.handleOf(terminal));
  }

  /** Whether none of the objects is a terminal that a partition keeps. */
  private boolean canRemove(Collection<?> terminals) {
    for (Object terminal : terminals) {
      if (record().list("locked").contains(DeviceData.handleOf(terminal))) {
        return false;
      }
    }
    return true;
  }

  public boolean canRemovePorts(Collection<?> ports) {
    return canRemove(ports);
  }

  public boolean canRemoveInstTerms(Collection<?> instTerms) {
    return canRemove(instTerms);
  }
}
