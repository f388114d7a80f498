package ui.data.model;

import ui.data.addr.Bif;
import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.design.Connection;

/**
 * Stand-in for the native design database: the object iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ObjectIterator extends NativeObject {

  public ObjectIterator(long handle) {
    super(handle);
  }

  public ObjectIterator(long iterHandle, Object object) {
    this(DbObject.create("ObjectIterator").handle());
    record().set("iterHandle", iterHandle);
    record().set("object", object);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ObjectIterator");
  }

  public boolean hasNext() {
    return record().hasNext();
  }

  public Connection nextConnection() {
    return new Connection(DbObject.asLong(record().next()));
  }

  public Bif nextObject() {
    return new Bif(DbObject.asLong(record().next()));
  }
}
