package ui.data.prefs;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the file set delete filter objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class FileSetDeleteFilter extends NativeObject {

  public FileSetDeleteFilter(long handle) {
    super(handle);
  }

  public FileSetDeleteFilter(ArrayList<DataObject> content) {
    this(DbObject.create("FileSetDeleteFilter").handle());
    record().set("content", content);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "FileSetDeleteFilter");
  }
}
