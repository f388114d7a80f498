package ui.data.rpm;

import ui.data.ahier.HierIterator;
import ui.data.ahier.InstanceIterator;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the rpm objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class Rpm extends RpmGroup implements ui.data.prefs.DataObject {

  public Rpm(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Rpm");
  }

  public String getName() {
    return record().getString("name");
  }

  /** The instances of the RPM (its list "instances"), as a new iterator. */
  public InstanceIterator instanceIterator() {
    return new InstanceIterator(record().createIterator("instances"));
  }

  public boolean isGroup() {
    return record().getBoolean("group");
  }

  /** The instances of the RPM, as hierarchy objects. */
  public HierIterator iterator() {
    return new HierIterator(record().createIterator("instances"));
  }
}
