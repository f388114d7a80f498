package ui.data.rtl;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the name value list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class NameValueList extends NativeObject {

  public NameValueList(long handle) {
    super(handle);
  }

  public NameValueList() {
    this(DbObject.create("NameValueList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "NameValueList");
  }

  public void add(NameValueItem genericIterator) {
    record().list("items").add((genericIterator == null) ? 0L : genericIterator.getHandle());
  }

  public NameValueIterator iterator() {
    return new NameValueIterator(record().createIterator("items"));
  }

  public int size() {
    return record().list("items").size();
  }
}
