package ui.data.netlist;

import ui.data.addr.Direction;
import ui.data.ahier.HierDirection;
import ui.data.ahier.HierNet;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the terminal objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Terminal extends NativeObject {

  public Terminal(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Terminal");
  }

  public Direction getDirection() {
    return record().getAs("Direction", Direction.class);
  }

  public String getName() {
    return record().getString("Name");
  }

  public HierNet getNet() {
    return new HierNet(record().memberHandle("Net"));
  }

  public HierDirection getPinDirection() {
    return record().getAs("PinDirection", HierDirection.class);
  }

  public String getTypeString() {
    return record().getAs("TypeString", String.class);
  }
}
