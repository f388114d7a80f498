package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.messages.Messages;

/**
 * Stand-in for the native design database: the run message iterator objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class RunMessageIterator extends NativeObject {

  public RunMessageIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public RunMessageIterator() {
    this(DbObject.create("RunMessageIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RunMessageIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public Messages nextMessages() {
    Object item = record().next();
    return (item instanceof Messages) ? (Messages) item : null;
  }

  public void nextCount() {
    record().list("requests").add(DbObject.key("nextCount"));
  }
}
