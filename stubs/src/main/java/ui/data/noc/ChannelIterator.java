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

  public ChannelKey currentKey() {
    record().list("requests").add(DbObject.key("currentKey"));
    return new ChannelKey(record().memberHandle("currentKey"));
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public void next() {
    record().next();
  }
}
