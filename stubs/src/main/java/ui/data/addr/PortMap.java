package ui.data.addr;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a port map of an interface of a block design, the
 * logical port of the interface definition ("logicalName") and the end of a net at the port of the
 * block that carries it ("portVector", the handle of a NetConnection).
 */
public class PortMap extends NativeObject {

  public PortMap(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RSBPortMap");
  }

  public String getLogicalName() {
    return record().getString("logicalName");
  }

  /** The end of a net at the port that the logical port maps to; null when it maps to none. */
  public NetConnection getNetConnection() {
    long vector = record().getHandle("portVector");
    return (vector != 0) ? new NetConnection(vector) : null;
  }
}
