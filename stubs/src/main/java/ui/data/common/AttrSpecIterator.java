package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the attr spec iterator objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AttrSpecIterator extends NativeObject {

  public AttrSpecIterator(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AttrSpecIterator");
  }

  /** Moves to the next spec, which getKey and getValue then give. */
  public void advance() {
    record().set("spec", record().next());
  }

  /** The name of the spec that advance moved to. */
  public String getKey() {
    return getValue().getName();
  }

  public AttrSpec getValue() {
    return new AttrSpec(DbObject.asLong(record().get("spec")));
  }

  public boolean hasNext() {
    return record().hasNext();
  }
}
