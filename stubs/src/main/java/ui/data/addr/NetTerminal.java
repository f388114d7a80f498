package ui.data.addr;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the net terminal objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NetTerminal extends NativeObject {

  public NetTerminal(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NetTerminal");
  }

  public PortType getExpectedType() {
    return record().has("expectedType") ? record().getAs("expectedType", PortType.class) : PortType.UNDEF;
  }

  public String getName() {
    return record().getString("name");
  }

  public DataObject getNet() {
    return record().getAs("net", DataObject.class);
  }

  public long getObjectPtr() {
    return record().memberHandle("objectPtr");
  }
}
