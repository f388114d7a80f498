package ui.data.experiment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the run mgr objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class RunMgr extends NativeObject {

  public RunMgr(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public RunMgr() {
    this(DbObject.create("RunMgr").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RunMgr");
  }

  public void cleanup() {
    DbObject.free(getHandle());
  }

  public Run getCurrentRun() {
    return DeviceData.object(record(), "currentRun", Run::new);
  }

  public Run getSecondaryRun() {
    return DeviceData.object(record(), "secondaryRun", Run::new);
  }

  public ArrayList<Run> getOtherRuns() {
    return new ArrayList<>(DeviceData.objects(record(), "otherRuns", Run::new));
  }

  public boolean hasSynthesisRuns() {
    return record().getBoolean("hasSynthesisRuns");
  }

  public List<Run> getRuns() {
    return DeviceData.objects(record(), "runs", Run::new);
  }

  public Iterator<Run> runIterator() {
    return DeviceData.objects(record(), "runIterator", Run::new).iterator();
  }

  public boolean hasPendingRuns() {
    return record().getBoolean("hasPendingRuns");
  }

  public List<String> getRunsInProgress() {
    return record().strings("runsInProgress");
  }

  public Experiment getExperiment(Object object, boolean flag) {
    return DeviceData.object(record(), DbObject.key("experiment", object, flag), Experiment::new);
  }
}
