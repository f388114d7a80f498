package ui.data.device.groups;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the tile group iter.
 */
public class TileGroupIter extends NativeObject {

  public TileGroupIter(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public TileGroupIter() {
    super(NativeRecord.create("TILE_GROUP_ITER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
