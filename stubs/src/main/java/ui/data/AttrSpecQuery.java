package ui.data;

import ui.data.common.AttrSpecIterator;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the attr spec query objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AttrSpecQuery extends NativeObject {

  public AttrSpecQuery(long handle) {
    super(handle);
  }

  public AttrSpecQuery(Object object) {
    this(DbObject.create("AttrSpecQuery").handle());
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AttrSpecQuery");
  }

  public AttrSpecIterator getSpecs(String name) {
    return new AttrSpecIterator(record().memberHandle(DbObject.key("specs", name)));
  }
}
