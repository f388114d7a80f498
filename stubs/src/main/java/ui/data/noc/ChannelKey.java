package ui.data.noc;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the channel key objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ChannelKey extends NativeObject {

  public ChannelKey(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ChannelKey");
  }

  public ComponentRef getComponentRef() {
    return new ComponentRef(record().memberHandle("componentRef"));
  }
}
