package ui.data.device.placement;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the placement sites.
 */
public class PlacementSites extends NativeObject {

  public PlacementSites(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PlacementSites() {
    super(NativeRecord.create("PLACEMENT_SITES"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String cellIterator() {
    return data().getString("CELL_ITERATOR");
  }

  public int size() {
    return data().getRecords("ITEMS").size();
  }
}
