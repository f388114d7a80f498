package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the attr list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AttrList extends NativeObject {

  public AttrList(long handle) {
    super(handle);
  }

  public AttrList() {
    this(DbObject.create("AttrList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AttrList");
  }

  public AttrIterator entries() {
    record().list("requests").add(DbObject.key("entries"));
    return new AttrIterator(record().memberHandle("entries"));
  }

  public AttrValue getAttrValue(String name) {
    return new AttrValue(record().memberHandle(DbObject.key("attrValue", name)));
  }
}
