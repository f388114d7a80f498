package ui.data.device.iter;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the place loc group iterator objects of the database.
 * It keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class PlaceLocGroupIterator extends NativeObject {

  public PlaceLocGroupIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public PlaceLocGroupIterator() {
    this(DbObject.create("PlaceLocGroupIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PlaceLocGroupIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public Object nextLoc() {
    Object item = record().next();
    return (item instanceof Object) ? (Object) item : null;
  }
}
