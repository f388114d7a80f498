package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.frmwork.messages.MessageCount;

/**
 * Stand-in for the native design database: the core gen iterator objects of the database (over the
 * message sources of the designs of a manager). It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CoreGenIterator extends NativeObject {

  public CoreGenIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public CoreGenIterator() {
    this(DbObject.create("CoreGenIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CoreGenIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next item: the message source of the next design (whose alias names it). */
  public MessageCount nextItem() {
    return new MessageCount(DbObject.asLong(record().next()));
  }
}
