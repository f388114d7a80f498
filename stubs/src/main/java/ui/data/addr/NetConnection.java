package ui.data.addr;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an end of a net of a block design at a port (a "port
 * vector": a port of a block or an external port of the design, with the bits of it that the net
 * reaches). It keeps in Java what the program gives it and answers from that; a native object is a
 * DbObject behind a handle of NativeObjectTable. Its values: "port" (the handle of the port),
 * "fromIndex" and "toIndex".
 */
public class NetConnection extends NativeObject {

  public NetConnection(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RSBPortVec");
  }

  /** The port at this end of the net: a Link (a port of a block) or a Bridge (an external port). */
  public NetTerminal getPort() {
    return IpStatusRecord.createPort(record().getHandle("port"));
  }

  /** The port at this end of the net (see getPort). */
  public Instance getInstance() {
    return getPort();
  }

  /** The port that drives the net from this end (see getPort). */
  public Instance getSourcePin() {
    return getPort();
  }

  public String getFromIndex() {
    return record().getString("fromIndex");
  }

  public String getToIndex() {
    return record().getString("toIndex");
  }
}
