package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the example download task objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class ExampleDownloadTask extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("ExampleDownloadTask");

  public ExampleDownloadTask(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ExampleDownloadTask() {
    this(DbObject.create("ExampleDownloadTask").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ExampleDownloadTask");
  }

  public static void fromExtension(String name) {
    STATE.list("requests").add(DbObject.key("fromExtension", name));
  }

  public static void componentType() {
    STATE.list("requests").add(DbObject.key("componentType"));
  }
}
