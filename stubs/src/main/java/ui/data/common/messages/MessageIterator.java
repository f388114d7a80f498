package ui.data.common.messages;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the message iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class MessageIterator extends NativeObject {

  public MessageIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "MessageIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next message, or "" at the end. */
  public String next() {
    return DbObject.asString(record().next());
  }
}
