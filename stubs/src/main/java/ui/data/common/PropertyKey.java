package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: an object that has properties of the database (a
 * project, a board, a signal interface, ...). Its entry is the record of its properties in the
 * database ("entry" of its object): null when the database keeps none for it.
 */
public interface PropertyKey {

  /** The record of the object's properties, or null when it has none. */
  default Object getEntry() {
    DbObject record = DbObject.forObject(this);
    return record.has("entry") ? record.get("entry") : null;
  }

  /** The Tcl value that names the object (the value holds the object's handle). */
  default TclAny getTclObject() {
    TclAny any = new TclAny();
    DbObject.at(any.getHandle(), "TclAny").set("object", this);
    return any;
  }
}
