package ui.data.design;

import ui.data.addr.Bif;
import ui.data.addr.Bus;
import ui.data.addr.ConnectionIter;
import ui.data.containers.DbObject;
import ui.data.prefs.rsbi;

/**
 * Stand-in for the native design database: an interface of a block design as the views and the
 * commands hold it (a block interface or an external interface; see Bif). It keeps in Java what
 * the program gives it and answers from that; a native object is a DbObject behind a handle of
 * NativeObjectTable. Its port maps are the list "portMaps" of its database object.
 */
public class Connection extends Bif {

  public Connection(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Connection");
  }

  /** The interface connection that ends at the interface (see getBus). */
  public Bus getConnectedBus() {
    return getBus();
  }

  /** The interface connection of the interface, as the net of an interface (see getBus). */
  public Bus getNet() {
    return getBus();
  }

  /** The port maps of the interface: which port of the block each of its logical ports uses. */
  public ConnectionIter connectionIter() {
    return new ConnectionIter(rsbi.RSBBif_createPortMapIter(getHandle()), null);
  }
}
