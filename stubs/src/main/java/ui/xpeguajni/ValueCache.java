package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the value cache objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ValueCache extends NativeObject {

  public ValueCache(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ValueCache() {
    this(DbObject.create("ValueCache").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ValueCache");
  }

  public int size() {
    return record().list("items").size();
  }

  /** An iterator over the values of the cache (each a map of entries), in the order they were added. */
  public ValueCacheIterator valueIterator() {
    return new ValueCacheIterator(record().createIterator("items"));
  }

  /** Adds a value (a map of entries) to the cache. */
  public void add(ConfigMap value) {
    record().list("items").add(value.getHandle());
  }
}
