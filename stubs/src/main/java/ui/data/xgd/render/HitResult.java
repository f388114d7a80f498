package ui.data.xgd.render;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the hit result objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class HitResult extends NativeObject {

  public HitResult(long handle) {
    super(handle);
  }

  public HitResult(Object document) {
    this(DbObject.create("HitResult").handle());
    record().set("document", document);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "HitResult");
  }

  public void cleanup() {
    record().set("cleanup", true);
  }

  public void complete() {
    record().set("complete", true);
  }

  public boolean isEmpty() {
    return record().getBoolean("empty");
  }
}
