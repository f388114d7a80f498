package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the source file set objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SourceFileSet extends NativeObject {

  public SourceFileSet(long handle) {
    super(handle);
  }

  public SourceFileSet() {
    this(DbObject.create("SourceFileSet").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SourceFileSet");
  }

  public void add(BlockDesign blockDesign) {
    record().list("items").add(blockDesign);
  }
}
