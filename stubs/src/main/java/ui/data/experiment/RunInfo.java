package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.design.SourceSet;
import ui.data.device.NativeRecord;

/**
 * Stand-in for the native design database: the run info.
 */
public class RunInfo extends NativeObject {

  public RunInfo(long handle) {
    super(handle);
  }

  /**
   * A new object of the database, its data kept in a new record.
   */
  public RunInfo() {
    super(NativeRecord.create("RUN_INFO"));
  }

  private NativeRecord data() {
    return NativeRecord.of(getHandle());
  }

  public SourceSet getSourceSet() {
    return data().getObject("SOURCE_SET", SourceSet.class);
  }
}
