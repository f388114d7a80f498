package ui.data.noc;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the channel iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ChannelIterator extends NativeObject {

  public ChannelIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ChannelIterator");
  }

  /** The channel moved to (a Channel object: its "key" and its "links"). */
  private long currentEntry() {
    return record().getHandle("current");
  }

  /** The key of the channel moved to. */
  public ChannelKey currentKey() {
    return new ChannelKey(DbObject.at(currentEntry(), "Channel").memberHandle("key"));
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** Moves to the next channel. */
  public void next() {
    record().set("current", DbObject.asLong(record().next()));
  }

  /** The links of the channel moved to (its entry's "links", a LinkList). */
  public LinkList currentLinks() {
    return new LinkList(DbObject.at(currentEntry(), "Channel").memberHandle("links"));
  }
}
