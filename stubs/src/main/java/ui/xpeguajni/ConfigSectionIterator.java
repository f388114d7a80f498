package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the config section iterator objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class ConfigSectionIterator extends NativeObject {

  public ConfigSectionIterator(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ConfigSectionIterator() {
    this(DbObject.create("ConfigSectionIterator").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ConfigSectionIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  /** The next part of the section: a map of entries; null at the end. */
  public ConfigMap nextSection() {
    long handle = DbObject.asLong(record().next());
    return (handle == 0) ? null : new ConfigMap(handle);
  }
}
