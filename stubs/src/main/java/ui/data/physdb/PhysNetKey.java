package ui.data.physdb;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the phys net key objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PhysNetKey extends NativeObject {

  public PhysNetKey(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PhysNetKey");
  }

  /** The physical net that the key names ("net"); null when the database has none for it. */
  public PhysNet resolve() {
    long net = record().getHandle("net");
    return (net == 0) ? null : new PhysNet(net);
  }
}
