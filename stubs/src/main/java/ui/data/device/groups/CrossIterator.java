package ui.data.device.groups;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the cross iterator objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CrossIterator extends NativeObject {

  public CrossIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public CrossIterator() {
    this(DbObject.create("CrossIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CrossIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public List<String> nextCross() {
    Object item = record().next();
    return (item instanceof List) ? (List<String>) item : null;
  }
}
