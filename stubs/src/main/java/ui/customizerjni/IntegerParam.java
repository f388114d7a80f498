package ui.customizerjni;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the integer param.
 */
public class IntegerParam extends NativeObject {

  public IntegerParam(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public IntegerParam() {
    super(NativeRecord.create("INTEGER_PARAM"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public RangeType getRangeType() {
    return data().getEnum("RANGE_TYPE", RangeType.class);
  }

  public String getMinimum() {
    return data().getString("MINIMUM");
  }

  public String getMaximum() {
    return data().getString("MAXIMUM");
  }
}
