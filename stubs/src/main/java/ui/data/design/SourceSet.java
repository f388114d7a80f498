package ui.data.design;

import java.util.Collection;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the source set objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class SourceSet extends NativeObject {

  public SourceSet(long handle) {
    super(handle);
  }

  public SourceSet() {
    this(DbObject.create("SourceSet").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "SourceSet");
  }

  public void addFile(String name) {
    record().list("file").add(name);
  }

  public Collection<?> getFiles() {
    return record().list("files");
  }

  public boolean getImportOption() {
    return record().getBoolean("importOption");
  }
}
