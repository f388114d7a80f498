package ui.data.bd;

import java.util.Collection;
import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the filter2 objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a handle
 * of NativeObjectTable.
 */
public class Filter2 extends NativeObject {

  public Filter2(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public Filter2() {
    this(DbObject.create("Filter2").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "Filter2");
  }

  public void add(Object object) {
    DeviceData.add(record(), "items", object);
  }

  public int size() {
    return record().list("items").size();
  }

  public void addAll(Collection<?> collection) {
    DeviceData.add(record(), "alls", collection);
  }

  public List<String> getItems() {
    return record().strings("items");
  }
}
