package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the resource data objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ResourceData extends NativeObject {

  public ResourceData(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ResourceData");
  }

  public int getAvailable(Object part, int idx) {
    return record().getInt(DbObject.key("available", part, idx));
  }

  public int getCapacity(Object device, int i) {
    return record().getInt(DbObject.key("capacity", device, i));
  }

  public int getEstimate(int idx) {
    return record().getInt(DbObject.key("estimate", idx));
  }

  public int getResourceCount() {
    return record().hasList("resource") ? record().list("resource").size() : record().getInt("resourceCount");
  }

  public String getResourceName(int i) {
    return record().getString(DbObject.key("resourceName", i));
  }

  public int getUsed(int i) {
    return record().getInt(DbObject.key("used", i));
  }

  public int indexOfResource(String name) {
    record().list("requests").add(DbObject.key("indexOfResource", name));
    return record().getInt(DbObject.key("indexOfResource", name));
  }

  public boolean isRoundDown() {
    return record().getBoolean("roundDown");
  }

  public boolean isRoundUp() {
    return record().getBoolean("roundUp");
  }

  /** The lowest percentage of use that the report marks ("limitLow"). */
  public int getLimitLow() {
    return record().getInt("limitLow");
  }

  /** The highest percentage of use that the report accepts ("limitHigh"). */
  public int getLimitHigh() {
    return record().getInt("limitHigh");
  }
}
