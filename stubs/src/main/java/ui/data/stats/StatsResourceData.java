package ui.data.stats;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the stats resource data objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class StatsResourceData extends ui.data.common.ResourceData {

  public StatsResourceData(long handle) {
    super(handle);
  }

  /** The resource data of the run: a new object of the database that keeps the run. */
  public StatsResourceData(ui.data.experiment.Run run) {
    this(DbObject.create("StatsResourceData").handle());
    DbObject.at(getHandle(), "StatsResourceData").set("run", run);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "StatsResourceData");
  }
}
