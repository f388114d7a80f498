package ui.data.netlist;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataItem;

/**
 * Stand-in for the native design database: a port of the top of the netlist, as an item of a
 * report.
 */
public class Port extends NativeObject implements DataItem {

  public Port(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Port");
  }

  @Override
  public String getName() {
    return record().getString("name");
  }
}
