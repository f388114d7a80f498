package ui.data.netlist.model;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.netlist.InstTerm;

/**
 * Stand-in for the native design database: the netlist of a design as the schematic shows it. The
 * objects connected to a terminal are kept in the list "connected(TERMINAL)" of its object. A
 * native object is a DbObject behind a handle of NativeObjectTable.
 */
public class NetlistDesign extends NativeObject {

  public NetlistDesign(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NetlistDesign");
  }

  /** The objects connected to the terminal, in the order they were connected. */
  public ArrayList<Object> getConnectedObjects(InstTerm term) {
    long handle = (term == null) ? 0L : term.getHandle();
    return new ArrayList<>(record().list(DbObject.key("connected", handle)));
  }
}
