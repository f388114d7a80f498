package ui.data.labtools.calibration;

import ui.data.common.NativeObject;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the calibration data.
 */
public class CalibrationData extends NativeObject {

  public CalibrationData(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public CalibrationData() {
    super(NativeRecord.create("CALIBRATION_DATA"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public int getStageCount() {
    return data().getInt("STAGE_COUNT");
  }
}
