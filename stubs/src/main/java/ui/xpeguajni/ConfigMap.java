package ui.xpeguajni;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the config map objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ConfigMap extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("ConfigMap");

  public ConfigMap(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ConfigMap() {
    this(DbObject.create("ConfigMap").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ConfigMap");
  }

  /** An iterator over the entries of the map, in the order they were added. */
  public ConfigIterator entries() {
    return new ConfigIterator(record().createIterator("items"));
  }

  public int size() {
    return record().list("items").size();
  }

  public static String handleOf(ConfigMap configMap) {
    return STATE.getAs(DbObject.key("handleOf", configMap), String.class);
  }

  public void add(ConfigEntry configEntry) {
    DeviceData.add(record(), "items", configEntry);
  }

  /** An iterator over the entries of the map, in the order they were added. */
  public ConfigIterator configIterator() {
    return new ConfigIterator(record().createIterator("items"));
  }

  public void clear() {
    record().list("items").clear();
  }

  /** An iterator over the entries of the map, in the order they were added. */
  public ConfigIterator entryIterator() {
    return new ConfigIterator(record().createIterator("items"));
  }

  /** An iterator over the entries of the map, in the order they were added. */
  public ConfigIterator iterator() {
    return new ConfigIterator(record().createIterator("items"));
  }
}
