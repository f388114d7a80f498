package ui.data.dashboard;

import ui.data.common.NativeObject;
import ui.data.common.collections.ItemIterator;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the dashboard of a project, which holds the gadgets
 * that the project shows (their names in its list "gadgets"). It is its own gadget manager and
 * gadget model. A native object is a DbObject behind a handle of NativeObjectTable.
 */
public class Dashboard extends NativeObject {

  public Dashboard(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Dashboard");
  }

  public Dashboard getGadgetManager() {
    return this;
  }

  public Dashboard getGadgetModel() {
    return this;
  }

  /** The names of the gadgets, as a new iterator. */
  public ItemIterator<String> getGadgetNames() {
    return new ItemIterator<>(DbObject.iteratorOver(record().strings("gadgets")));
  }

  public ItemIterator<String> iterateNames() {
    return getGadgetNames();
  }
}
