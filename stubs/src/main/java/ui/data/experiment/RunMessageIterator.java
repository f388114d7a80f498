package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.frmwork.messages.MessageCount;

/**
 * Stand-in for the native design database: the run message iterator objects of the database (over
 * the message sources of the steps of a run). It keeps in Java what the program gives it and answers from that; a native object is a DbObject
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

  /** The message source of the next step of the run; null for an item that is no source. */
  public MessageCount nextMessages() {
    long handle = DbObject.asLong(record().next());
    return (handle != 0) ? new MessageCount(handle) : null;
  }

  /** The message source of the next step of the run, to count its messages (see nextMessages). */
  public MessageCount nextCount() {
    return nextMessages();
  }
}
