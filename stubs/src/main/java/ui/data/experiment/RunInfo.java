package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.SourceSet;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the run info objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class RunInfo extends NativeObject {

  public static final int DEFAULT_FLOW_ID = DbObject.constant("RunInfo.DEFAULT_FLOW_ID");

  public RunInfo(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public RunInfo() {
    this(DbObject.create("RunInfo").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RunInfo");
  }

  /**
   * The sources that the info's run is made from: the set kept ("sourceSet"), else, for the info of
   * a run, a set whose top settings hold the run's top module (the top of its project's design
   * sources, Run.getTopModule).
   */
  public SourceSet getSourceSet() {
    SourceSet kept = record().getAs("sourceSet", SourceSet.class);
    long run = record().getLong("run");
    if (kept != null || !DbObject.isObject(run)) {
      return kept;
    }
    SourceSet sources = new SourceSet();
    ui.data.rtl.RtlSettings top = new ui.data.rtl.RtlSettings();
    top.setTopModule(new Run(run).getTopModule(null));
    DbObject.of(sources.getHandle()).set("topSettings", top.getHandle());
    return sources;
  }

  /** The runs that the info's run refers to in the project. */
  public RunResolution resolve(Object project) {
    long run = record().getLong("run");
    return new RunResolution(run != 0 ? new Run(run) : null);
  }
}
