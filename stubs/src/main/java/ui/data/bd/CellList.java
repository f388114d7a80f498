package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the cell list.
 */
public class CellList extends NativeObject {

  public CellList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public CellList() {
    super(NativeRecord.create("CELL_LIST"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public void add(BlockObject blockObject) {
    data().addObject("ITEMS", blockObject);
  }
}
