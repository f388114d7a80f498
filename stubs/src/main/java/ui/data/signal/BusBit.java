package ui.data.signal;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataItem;

/**
 * Stand-in for the native design database: a bus of port signals as an item of a report, with
 * the range of its bits.
 */
public class BusBit extends NativeObject implements DataItem {

  public BusBit(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BusBit");
  }

  @Override
  public String getName() {
    return record().getString("name");
  }

  /** The index of the highest bit of the bus. */
  public int getHigh() {
    return record().getInt("high");
  }

  /** The index of the lowest bit of the bus. */
  public int getLow() {
    return record().getInt("low");
  }
}
