package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataItem;

/**
 * Stand-in for the native design database: a pin on the boundary of a hierarchical instance, as
 * an item of a report.
 */
public class BoundaryPin extends NativeObject implements DataItem {

  public BoundaryPin(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BoundaryPin");
  }

  @Override
  public String getName() {
    return record().getString("name");
  }

  /** The instance on whose boundary the pin is. */
  public HierInstance getOwner() {
    return new HierInstance(record().memberHandle("owner"));
  }
}
