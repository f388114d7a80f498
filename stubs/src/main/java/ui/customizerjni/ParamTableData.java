package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the param table data.
 */
public class ParamTableData extends NativeObject {

  public ParamTableData(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public ParamTableData() {
    super(NativeRecord.create("PARAM_TABLE_DATA"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public String entries() {
    return data().getString("ENTRIES");
  }

  public int size() {
    return data().getRecords("ITEMS").size();
  }
}
