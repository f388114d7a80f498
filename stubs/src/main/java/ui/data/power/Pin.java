package ui.data.power;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the power advisory of a power analysis (its advice,
 * as messages in its list "messages"), tied to the reader that made it. A native object is a
 * DbObject behind a handle of NativeObjectTable.
 */
public class Pin extends NativeObject {

  private final PowerReader reader;

  public Pin(long handle, PowerReader reader) {
    super(handle);
    this.reader = reader;
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PwrAdvisory");
  }

  /** The reader of the analysis that the advisory is of. */
  public PowerReader getReader() {
    return reader;
  }

  public List<String> getMessages() {
    return record().strings("messages");
  }
}
