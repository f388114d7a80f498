package ui.data.board;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the board part objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BoardPart extends NativeObject {

  public BoardPart(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public BoardPart() {
    this(DbObject.create("BoardPart").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BoardPart");
  }

  /** The name of the part of the board. */
  public String getName() {
    return record().getString("name");
  }

  /** The interfaces of the part (its list "interfaces"), one after the other. */
  public PartInterfaceIterator getInterfaces() {
    return new PartInterfaceIterator(DbObject.iteratorOver(record().list("interfaces")));
  }
}
