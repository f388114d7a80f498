package ui.data.board;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the part interface objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PartInterface extends NativeObject {

  public PartInterface(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PartInterface() {
    this(DbObject.create("PartInterface").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartInterface");
  }

  /** The name of the interface: the name of the board's bus interface that it is. */
  public String getName() {
    return record().getString("name");
  }
}
