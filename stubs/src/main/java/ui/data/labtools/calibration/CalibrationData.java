package ui.data.labtools.calibration;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the calibration data objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CalibrationData extends NativeObject {

  public CalibrationData(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public CalibrationData() {
    this(DbObject.create("CalibrationData").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CalibrationData");
  }

  public int getStageCount() {
    return record().getInt("stageCount");
  }
}
