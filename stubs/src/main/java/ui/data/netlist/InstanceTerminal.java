package ui.data.netlist;

import ui.data.ahier.HierInstance;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataItem;

/**
 * Stand-in for the native design database: a terminal (pin) of an instance of the netlist, as an
 * item of a report.
 */
public class InstanceTerminal extends NativeObject implements DataItem {

  public InstanceTerminal(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "InstanceTerminal");
  }

  @Override
  public String getName() {
    return record().getString("name");
  }

  /** The instance that the terminal belongs to. */
  public HierInstance getInstance() {
    return new HierInstance(record().memberHandle("instance"));
  }
}
