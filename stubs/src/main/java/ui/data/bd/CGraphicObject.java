package ui.data.bd;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the cgraphic object objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CGraphicObject extends NativeObject {

  public CGraphicObject(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public CGraphicObject() {
    this(DbObject.create("CGraphicObject").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CGraphicObject");
  }

  public String getPropertyName() {
    return record().getString("propertyName");
  }

  public String getTarget() {
    return record().getString("target");
  }

  public String getText() {
    return record().getString("text");
  }
}
