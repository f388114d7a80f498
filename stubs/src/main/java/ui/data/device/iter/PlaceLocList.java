package ui.data.device.iter;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the place loc list.
 */
public class PlaceLocList extends NativeObject {

  public PlaceLocList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PlaceLocList() {
    super(NativeRecord.create("PLACE_LOC_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
