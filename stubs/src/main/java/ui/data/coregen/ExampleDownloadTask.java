package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the file types that the database tells source files by
 * (one per extension). It keeps in Java what the program gives it and answers from that; a native
 * object is a DbObject behind a handle of NativeObjectTable.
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

  /**
   * The file type of the extension (case aside, without its dot): one object of the database per
   * type, made on first use; null for no extension.
   */
  public static ExampleDownloadTask fromExtension(String name) {
    if (name == null || name.trim().isEmpty()) {
      return null;
    }
    String extension = name.trim().toLowerCase();
    if (extension.startsWith(".")) {
      extension = extension.substring(1);
    }
    DbObject type = STATE.findOrCreate("types", "ExampleDownloadTask", extension);
    return new ExampleDownloadTask(type.handle());
  }

  /** The file type of IP component descriptions (component.xml): the type of the extension "xml". */
  public static ExampleDownloadTask componentType() {
    return fromExtension("xml");
  }

  /** The extension that the type stands for. */
  public String getName() {
    return record().getString("name");
  }

  /** Whether the other is the same file type. */
  public boolean sameType(ExampleDownloadTask other) {
    return other != null && other.getHandle() == getHandle();
  }
}
