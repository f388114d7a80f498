package ui.data.labtools.ddrmc;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the ddrmc data model.
 */
public class DdrmcDataModel extends NativeObject {

  public DdrmcDataModel(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public DdrmcDataModel() {
    super(NativeRecord.create("DDRMC_DATA_MODEL"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }
}
