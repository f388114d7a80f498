package ui.data.linefile;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module linefilei. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class linefilei {

  private static final DbObject MODULE = DbObject.create("linefilei");

  /**
   * Fills the list with the netlist objects made from the lines of the source file between the
   * start and end positions: the manager keeps, per file, the objects of its list "elements(FILE)",
   * each with its "line" and "column"; false when none lies there.
   */
  public static boolean HLFFileLineMgr_getElements(long self, String file, int startLine, int startColumn, int endLine, int endColumn, long elements) {
    java.util.List<Object> into = DbObject.at(elements, "HierObjectList").list("items");
    boolean found = false;
    for (Object item : DbObject.at(self, "HLFFileLineMgr").list(DbObject.key("elements", file))) {
      DbObject element = DbObject.at(DbObject.asLong(item), "HierObject");
      long position = (long) element.getInt("line") * 100000L + element.getInt("column");
      if (position >= (long) startLine * 100000L + startColumn && position <= (long) endLine * 100000L + endColumn) {
        into.add(item);
        found = true;
      }
    }
    return found;
  }

  public static long HLFMgr_getOrCreateFileLineMgr(long self) {
    return DbObject.at(self, "HLFMgr").memberHandle("fileLineMgr");
  }
}
