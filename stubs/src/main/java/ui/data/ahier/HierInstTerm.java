package ui.data.ahier;

import ui.data.containers.DbObject;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Terminal;

/**
 * Stand-in for the native design database: the hier inst term objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HierInstTerm extends InstTerm {

  public HierInstTerm(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HierInstTerm");
  }

  public HierInstance getInstance() {
    return new HierInstance(record().memberHandle("instance"));
  }

  public String getName() {
    return record().getString("name");
  }

  public Terminal getTerminal() {
    return new Terminal(record().memberHandle("terminal"));
  }

  public boolean isStub() {
    return record().getBoolean("stub");
  }
}
