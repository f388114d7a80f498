package ui.data.common.containers;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: a map of property names to values that a command
 * sets on an object (the values of its object). A native object is a DbObject behind a handle of
 * NativeObjectTable.
 */
public class PropertyMap extends NativeObject {

  public PropertyMap(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PropertyMap");
  }
}
