package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the design collection.
 */
public class DesignCollection extends NativeObject {

  public DesignCollection(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DesignCollection() {
    super(NativeRecord.create("DESIGN_COLLECTION"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String iterator() {
    return data().getString("ITERATOR");
  }
}
