package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a log that a reading command of the database fills
 * with its messages (the list "messages" of its object). It keeps in Java what it is given; a
 * native object is a DbObject behind a handle of NativeObjectTable.
 */
public class MessageLog extends NativeObject {

  public MessageLog(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "MessageLog");
  }
}
