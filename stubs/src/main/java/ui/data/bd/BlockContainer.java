package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the block container.
 */
public class BlockContainer extends NativeObject {

  public BlockContainer(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public BlockContainer() {
    super(NativeRecord.create("BLOCK_CONTAINER"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String getContainerHandle() {
    return data().getString("CONTAINER_HANDLE");
  }

  public String getParentContainer() {
    return data().getString("PARENT_CONTAINER");
  }
}
