package ui.data.noc;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the noc device objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NocDevice extends NativeObject {

  public NocDevice(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NocDevice");
  }

  /** The model of the device's NoC ("nocModel"); null before one is loaded. */
  public NocModel getNocModel() {
    long model = record().getHandle("nocModel");
    return (model != 0) ? new NocModel(model) : null;
  }
}
