package ui.data.device.busif;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.board.BoardInterface;

/**
 * Stand-in for the native design database: the bus interface objects of the database, the
 * interfaces of a board (a BoardInterface) by bus name. It keeps in Java what the program gives it
 * and answers from that; a native object is a DbObject behind a handle of NativeObjectTable.
 */
public class BusInterface extends BoardInterface {

  public BusInterface(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public BusInterface() {
    this(DbObject.create("BusInterface").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BusInterface");
  }
}
