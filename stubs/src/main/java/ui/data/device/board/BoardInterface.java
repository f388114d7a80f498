package ui.data.device.board;

import ui.data.containers.DbObject;
import ui.data.device.model.DeviceObject;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the board interface objects of the database (an
 * interface of a board's part, an object of the board that a design connects). It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BoardInterface extends DeviceObject implements DataObject {

  public BoardInterface(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public BoardInterface() {
    this(DbObject.create("BoardInterface").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BoardInterface");
  }

  public String getName() {
    return record().getString("name");
  }

  @Override
  public String toString() {
    return getName();
  }
}
