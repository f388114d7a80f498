package ui.data.ahier;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hier inst term objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierInstTerm extends NativeObject {

  public HierInstTerm(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierInstTerm");
  }

  public PinDirection getDirection() {
    return new PinDirection(record().memberHandle("Direction"));
  }

  public Hierarchy getInstance() {
    return new Hierarchy(record().memberHandle("Instance"));
  }

  public String getName() {
    return record().getString("Name");
  }

  public boolean isStub() {
    return record().getBoolean("Stub");
  }
}
