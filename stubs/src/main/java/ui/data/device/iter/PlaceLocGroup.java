package ui.data.device.iter;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the place loc group.
 */
public class PlaceLocGroup extends NativeObject {

  public PlaceLocGroup(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public PlaceLocGroup() {
    super(NativeRecord.create("PLACE_LOC_GROUP"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String locIterator() {
    return data().getString("LOC_ITERATOR");
  }
}
