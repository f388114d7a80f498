package ui.data.fed.layout;

import java.awt.Rectangle;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the pblock layout objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PblockLayout extends NativeObject {

  public PblockLayout(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PblockLayout");
  }

  public Rectangle getCellRect(Object object, Object cell) {
    return record().getAs(DbObject.key("cellRect", object, cell), Rectangle.class);
  }
}
