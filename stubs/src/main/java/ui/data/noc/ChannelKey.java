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

  /** The logical instance that the channel starts at ("source"); null when none is kept. */
  public LogicalInstance getSource() {
    long source = record().getHandle("source");
    return (source == 0) ? null : new LogicalInstance(source);
  }

  /** The logical instance that the channel ends at ("destination"); null when none is kept. */
  public LogicalInstance getDestination() {
    long destination = record().getHandle("destination");
    return (destination == 0) ? null : new LogicalInstance(destination);
  }
}
