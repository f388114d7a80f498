package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the xml element objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class XmlElement extends NativeObject {

  public XmlElement(long handle) {
    super(handle);
  }

  public XmlElement(long elementHandle, Object object) {
    // The native object is the one at the handle; the owner is the collection it belongs to.
    this(elementHandle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "XmlElement");
  }
}
