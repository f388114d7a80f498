package ui.data.common;

import java.util.ArrayList;
import java.util.List;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the list orderer objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ListOrderer<T> extends NativeObject {

  public ListOrderer(long handle) {
    super(handle);
  }

  public ListOrderer() {
    this(DbObject.create("ListOrderer").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ListOrderer");
  }

  public ArrayList<Object> order(List<?> list) {
    record().list("requests").add(DbObject.key("order", list));
    return new ArrayList<>(record().list(DbObject.key("order", list)));
  }

  public ArrayList<Object> sort(ArrayList<?> blocks) {
    record().list("requests").add(DbObject.key("sort", blocks));
    return new ArrayList<>(record().list(DbObject.key("sort", blocks)));
  }
}
