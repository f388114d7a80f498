package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the noc component list objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class NocComponentList extends NativeObject implements Iterable<NocComponent> {

  public NocComponentList(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public NocComponentList() {
    this(DbObject.create("NocComponentList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NocComponentList");
  }

  /** A list holding the components given. */
  public static NocComponentList of(java.util.List<NocComponent> components) {
    DbObject list = DbObject.create("NocComponentList");
    for (NocComponent component : components) {
      list.list("components").add(component.getHandle());
    }
    return new NocComponentList(list.handle());
  }

  /** The components of the list, in the order they were given. */
  public java.util.List<NocComponent> getComponents() {
    java.util.List<NocComponent> components = new java.util.ArrayList<>();
    for (Object handle : record().list("components")) {
      components.add(new NocComponent(DbObject.asLong(handle)));
    }
    return components;
  }

  /** The components of the list, in the order they were given. */
  @Override
  public java.util.Iterator<NocComponent> iterator() {
    return getComponents().iterator();
  }

  /** The component of that name; null when the list holds none. */
  public NocComponent findComponent(String name) {
    for (NocComponent component : getComponents()) {
      if (component.getName().equals(name)) {
        return component;
      }
    }
    return null;
  }
}
