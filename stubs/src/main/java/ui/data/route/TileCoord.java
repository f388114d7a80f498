package ui.data.route;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the tile coord objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class TileCoord extends NativeObject {

  public TileCoord(long handle) {
    super(handle);
  }

  public TileCoord(int row, int column) {
    this(DbObject.create("TileCoord").handle());
    record().set("row", row);
    record().set("column", column);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "TileCoord");
  }

  public int getTileAddress() {
    return record().getInt("tileAddress");
  }
}
