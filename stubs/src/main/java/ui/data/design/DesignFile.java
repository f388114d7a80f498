package ui.data.design;

import java.io.File;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the design file objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DesignFile extends NativeObject {

  public DesignFile(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignFile");
  }

  public File getFile() {
    return record().getAs("file", File.class);
  }

  public String getLibrary() {
    return record().getString("library");
  }
}
