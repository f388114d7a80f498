package ui.data.design;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the file path list objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class FilePathList extends NativeObject {

  public FilePathList(long handle) {
    super(handle);
  }

  public FilePathList() {
    this(DbObject.create("FilePathList").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "FilePathList");
  }

  public void addPath(String absolutePathNormalized) {
    record().list("path").add(absolutePathNormalized);
  }

  public ArrayList<String> getPaths() {
    return new ArrayList<>(record().strings("paths"));
  }
}
