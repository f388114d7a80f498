package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the parent run info objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ParentRunInfo extends NativeObject {

  public ParentRunInfo(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ParentRunInfo() {
    this(DbObject.create("ParentRunInfo").handle());
  }

  /**
   * The object at the handle; the flag says whether the wrapper owns it.
   */
  public ParentRunInfo(long handle, boolean flag) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ParentRunInfo");
  }

  public Run getParentRun() {
    return DeviceData.object(record(), "parentRun", Run::new);
  }

  public Run getRun() {
    return DeviceData.object(record(), "run", Run::new);
  }

  public boolean hasParentRun() {
    return record().getBoolean("hasParentRun");
  }

  /** The constraint set that the design is opened with. */
  public ui.data.design.ConstraintSet getConstraintSet() {
    return record().getAs("constraintSet", ui.data.design.ConstraintSet.class);
  }

  /** The parameterized constraint set opened with the design; null when there is none. */
  public ui.data.design.ConstraintSet getSecondaryConstraintSet() {
    return record().getAs("secondaryConstraintSet", ui.data.design.ConstraintSet.class);
  }

  /** The information of the run whose design is opened (its run: getRun). */
  public ParentRunInfo getDesignRun() {
    return DeviceData.object(record(), "designRun", ParentRunInfo::new);
  }
}
