package ui.data.coregen;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the timing log of a core instance, where the steps of
 * the core's customization (opening its customizer, showing it, ...) are logged with the time they
 * took. It keeps in Java what it is given: each entry is "step ip milliseconds", in the order
 * logged, in the list "entries" of its database object.
 */
public class CoreTimer extends NativeObject {

  public CoreTimer(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CoreTimer");
  }

  /** Logs that the step took the time given (in milliseconds) for the IP named. */
  public void log(String step, String ipName, long elapsedMillis) {
    record().list("entries").add(step.trim() + " " + ipName + " " + elapsedMillis);
  }

  /** The entries logged, oldest first. */
  public List<String> getEntries() {
    return record().strings("entries");
  }
}
