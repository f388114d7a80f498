package ui.data.timing;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the timing node objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TimingNode extends NativeObject {

  public TimingNode(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TimingNode");
  }

  public String getName() {
    return record().getString("name");
  }

  public boolean isCell() {
    return record().getBoolean("cell");
  }

  public boolean isNet() {
    return record().getBoolean("net");
  }

  public boolean isPin() {
    return record().getBoolean("pin");
  }

  public boolean isTerminal() {
    return record().getBoolean("terminal");
  }
}
