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
  public ui.data.common.iterators.ItemIterator getGadgetNames() {
    return new ui.data.common.iterators.ItemIterator(DbObject.iteratorOver(record().strings("gadgets")));
  }

  public ui.data.common.iterators.ItemIterator iterateNames() {
    return getGadgetNames();
  }

  /**
   * Adds a gadget of the type with the summary of its options; the name of a gadget that is
   * already there takes the new type and options.
   */
  public void addGadget(String name, String type, String options) {
    if (!record().list("gadgets").contains(name)) {
      record().list("gadgets").add(name);
    }
    record().set(DbObject.key("gadgetType", name), type);
    record().set(DbObject.key("gadgetOptions", name), options);
  }

  public void removeGadget(String name) {
    record().list("gadgets").remove(name);
    record().remove(DbObject.key("gadgetType", name));
    record().remove(DbObject.key("gadgetOptions", name));
  }

  /** The names of the gadgets, in the order they were added. */
  public String[] getGadgets() {
    return record().strings("gadgets").toArray(new String[0]);
  }

  public String getGadgetType(String name) {
    return record().getString(DbObject.key("gadgetType", name));
  }

  public String getGadgetOptions(String name) {
    return record().getString(DbObject.key("gadgetOptions", name));
  }
}
