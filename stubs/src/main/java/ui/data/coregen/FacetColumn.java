package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the facet column.
 */
public class FacetColumn extends NativeObject {

  public FacetColumn(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public FacetColumn() {
    super(NativeRecord.create("FACET_COLUMN"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
