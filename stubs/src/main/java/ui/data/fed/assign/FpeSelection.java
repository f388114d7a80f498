package ui.data.fed.assign;

import ui.data.containers.DbObject;
import ui.data.fed.assignment.FedAssignment;
import ui.data.prefs.DataObject;

/**
 * Stand-in for the native design database: the fpe selection objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class FpeSelection extends FedAssignment {

  public FpeSelection(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "FpeSelection");
  }

  public boolean contains(DataObject p) {
    return record().list("items").contains(p);
  }

  /** Makes the object the one selected for the routing assignment, for the view. */
  public void select(DataObject object, Object view) {
    java.util.List<Object> items = record().list("items");
    items.clear();
    if (object != null) {
      items.add(object);
    }
  }
}
