package ui.data.netlist;

import ui.data.addr.Direction;
import ui.data.ahier.HierDirection;
import ui.data.ahier.HierNet;
import ui.data.ahier.HierTerminal;
import ui.data.containers.DbObject;
import ui.data.prefs.DataObject;
import ui.data.prefs.Netlist;
import ui.data.signal.PortSignal;

/**
 * Stand-in for the native design database: the terminal objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Terminal extends HierTerminal implements DataObject {

  public Terminal(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Terminal");
  }

  public Direction getDirection() {
    return record().getAs("direction", Direction.class);
  }

  public String getName() {
    return record().getString("name");
  }

  public HierNet getNet() {
    return new HierNet(record().memberHandle("net"));
  }

  public HierDirection getPinDirection() {
    return record().getAs("pinDirection", HierDirection.class);
  }

  public PortSignal getPortSignal(Netlist netlist) {
    return record().getAs(DbObject.key("portSignal", (netlist == null) ? 0L : netlist.getHandle()), PortSignal.class);
  }

  public String getTypeString() {
    return record().getString("typeString");
  }
}
