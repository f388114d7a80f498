package ui.data.partition;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the partition util objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PartitionUtil extends NativeObject {

  public PartitionUtil(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartitionUtil");
  }

  /** The source files that the partitions' sources are (the list "sourceFiles", objects with a "path"). */
  private static final DbObject SOURCES = DbObject.create("PartitionSourceFiles");

  /**
   * The source file of the partitions that is the file (by its path, or, with byName, by its name
   * alone); null when there is none. The pattern is not used by the stand-in.
   */
  public static ui.data.design.SourceFile findSourceFile(java.io.File file, ui.data.common.NamePattern pattern, boolean byName) {
    if (file == null) {
      return null;
    }
    for (DbObject source : SOURCES.objects("sourceFiles")) {
      java.io.File path = new java.io.File(source.getString("path"));
      if (byName ? path.getName().equals(file.getName()) : path.getAbsoluteFile().equals(file.getAbsoluteFile())) {
        return new ui.data.design.SourceFile(source.handle());
      }
    }
    return null;
  }
}
