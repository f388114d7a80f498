package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the run controller objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RunController extends NativeObject {

  public RunController(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public RunController() {
    this(DbObject.create("RunController").handle());
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public RunController(Object object1, ExperimentRun experimentRun, Run run, Object object2, LogListener logListener, boolean flag) {
    this(DbObject.create("RunController").handle());
    DeviceData.set(record(), "object1", object1);
    DeviceData.set(record(), "experimentRun", experimentRun);
    DeviceData.set(record(), "run", run);
    DeviceData.set(record(), "object2", object2);
    DeviceData.set(record(), "logListener", logListener);
    record().set("flag", flag);
  }

  /**
   * A new object of the database that keeps what it is made from.
   */
  public RunController(Object object1, Object object2, LogListener logListener) {
    this(DbObject.create("RunController").handle());
    DeviceData.set(record(), "object1", object1);
    DeviceData.set(record(), "object2", object2);
    DeviceData.set(record(), "logListener", logListener);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RunController");
  }

  public Run getRun() {
    return DeviceData.object(record(), "run", Run::new);
  }

  public boolean isRunning() {
    return record().getBoolean("running");
  }

  public boolean isPaused() {
    return record().getBoolean("paused");
  }

  /** Pauses the runs (or lets them go on again), as isPaused tells. */
  public void pause(boolean flag) {
    record().set("paused", flag);
  }

  /** Stops following the runs (see isAttached). */
  public void detach() {
    record().set("attached", false);
  }

  /** Whether the controller follows the runs (attach..detach). */
  public boolean isAttached() {
    return record().getBoolean("attached");
  }

  public void cleanup() {
    DbObject.free(getHandle());
  }

  /** Follows the runs again (see isAttached). */
  public void attach() {
    record().set("attached", true);
  }
}
