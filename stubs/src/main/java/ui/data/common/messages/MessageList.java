package ui.data.common.messages;

import java.util.Iterator;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a list of messages that a check of the database fills
 * (the list "items" of its object, in the order they were added). It keeps in Java what it is
 * given; a native object is a DbObject behind a handle of NativeObjectTable.
 */
public class MessageList extends NativeObject implements Iterable<String> {

  /** A new empty list. */
  public MessageList() {
    super(DbObject.create("MessageList").handle());
  }

  public MessageList(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "MessageList");
  }

  /** A native iterator over the messages. */
  public MessageIterator getItems() {
    return new MessageIterator(record().createIterator("items"));
  }

  @Override
  public Iterator<String> iterator() {
    return record().strings("items").iterator();
  }
}
