package ui.data.experiment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

import javax.swing.Timer;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the run controller objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable. A controller of a run prints the run's log (runme.log) to its log
 * listener: what the log holds, then what the run adds to it, line by line, on the event thread
 * (held back while paused) until it is cleaned up.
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
    if (run != null && logListener != null) {
      follow(Runs.logOf(DbObject.of(run.getHandle())), logListener);
    }
  }

  /** Prints the lines of the log to the listener as they come, every 200 ms (see the class). */
  private void follow(File log, LogListener listener) {
    long[] printed = {0};
    Timer timer = new Timer(200, tick -> {
      long length = log.length();
      if (length < printed[0]) {
        // the run started over with a new log
        printed[0] = 0;
      }
      if (isPaused() || length == printed[0]) {
        return;
      }
      try (RandomAccessFile file = new RandomAccessFile(log, "r")) {
        byte[] added = new byte[(int) (length - printed[0])];
        file.seek(printed[0]);
        file.readFully(added);
        int end = added.length;
        while (end > 0 && added[end - 1] != '\n') {
          end--;
        }
        if (end > 0) {
          printed[0] += end;
          listener.print(new String(added, 0, end, StandardCharsets.UTF_8));
        }
      } catch (IOException e) {
        // the log went away meanwhile (the run was reset): read again at the next tick
      }
    });
    timer.setInitialDelay(0);
    timer.start();
    record().set("timer", timer);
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

  /** Stops following the runs (see isAttached): nothing more of the log is printed. */
  public void detach() {
    record().set("attached", false);
    Timer timer = record().getAs("timer", Timer.class);
    if (timer != null) {
      timer.stop();
    }
  }

  /** Whether the controller follows the runs (attach..detach). */
  public boolean isAttached() {
    return record().getBoolean("attached");
  }

  public void cleanup() {
    Timer timer = record().getAs("timer", Timer.class);
    if (timer != null) {
      timer.stop();
    }
    DbObject.free(getHandle());
  }

  /** Follows the runs again (see isAttached): what the log gets is printed again. */
  public void attach() {
    record().set("attached", true);
    Timer timer = record().getAs("timer", Timer.class);
    if (timer != null) {
      timer.start();
    }
  }
}
