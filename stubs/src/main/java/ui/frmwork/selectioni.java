package ui.frmwork;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the native module selectioni. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class selectioni {

  private static final DbObject MODULE = DbObject.create("selectioni");

  public static void HTCSelectAnyVectorHelper_insertArcInstance(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("arcInstance").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertBel(long self, long bel) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("bel").add(bel);
  }

  public static void HTCSelectAnyVectorHelper_insertBelPin(long self, long bpin) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("belPin").add(bpin);
  }

  public static void HTCSelectAnyVectorHelper_insertBoardBusIntf(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("boardBusIntf").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertBoardComponent(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("boardComponent").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertCellview(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("cellview").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertChip(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("chip").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertClockRegion(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("clockRegion").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertDebugCore(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("debugCore").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertDebugPort(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("debugPort").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertEllarelClock(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("ellarelClock").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertExpRun(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("expRun").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertFileSet(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("fileSet").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertInstTerm(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("instTerm").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertInstance(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("instance").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertNet(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("net").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertNode(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("node").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertPblock(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("pblock").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertPkgBank(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("pkgBank").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertPkgPin(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("pkgPin").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertRSBAddrBlk(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("RSBAddrBlk").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertRSBAddrSegment(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("RSBAddrSegment").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertRSBAddrSpace(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("RSBAddrSpace").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertRSBBifConn(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("RSBBifConn").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertRSBBlk(long self, long blockHandle) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("RSBBlk").add(blockHandle);
  }

  public static void HTCSelectAnyVectorHelper_insertRSBBlkBif(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("RSBBlkBif").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertRSBBlkPort(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("RSBBlkPort").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertRSBDiagram(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("RSBDiagram").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertRSBExtBif(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("RSBExtBif").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertRSBExtPort(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("RSBExtPort").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertRSBNet(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("RSBNet").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertSigInterface(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("sigInterface").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertSignal(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("signal").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertSite(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("site").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertSitePin(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("sitePin").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertSrcFile(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("srcFile").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertStaPath(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("staPath").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertTerminal(long self, long terminal) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("terminal").add(terminal);
  }

  public static void HTCSelectAnyVectorHelper_insertTile(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("tile").add(nativeObject);
  }

  public static void HTCSelectAnyVectorHelper_insertWireInstance(long self, long nativeObject) {
    DbObject.at(self, "HTCSelectAnyVectorHelper").list("wireInstance").add(nativeObject);
  }

  //======================================================================
  // Highlighting: the objects of a selection vector (the handles of all its lists) get a colour
  // or label; the module keeps them in its members "highlights" and "leafHighlights", under the
  // handle of each object.
  //======================================================================
  private static java.util.List<Long> objectsOf(long vector) {
    java.util.List<Long> objects = new java.util.ArrayList<>();
    DbObject record = DbObject.at(vector, "HTCSelectAnyVectorHelper");
    for (String list : record.listNames()) {
      for (Object item : record.list(list)) {
        objects.add(DbObject.asLong(item));
      }
    }
    return objects;
  }

  private static boolean highlight(String table, long vector, String color) {
    DbObject highlights = MODULE.member(table);
    boolean changed = false;
    for (long object : objectsOf(vector)) {
      String key = String.valueOf(object);
      changed |= !color.equals(highlights.get(key));
      highlights.set(key, color);
    }
    return changed;
  }

  private static boolean unhighlight(String table, long vector) {
    DbObject highlights = MODULE.member(table);
    boolean changed = false;
    for (long object : objectsOf(vector)) {
      String key = String.valueOf(object);
      changed |= highlights.has(key);
      highlights.remove(key);
    }
    return changed;
  }

  /** Highlights the objects in the colour; whether any highlight changed. */
  /**
   * Keeps the colour of the objects' highlight. The database shows highlights in no view of its
   * own: the answer false tells the program that its views are to show the highlight themselves
   * (the design's highlight model, DataModel), as it does where a highlight command is not taken.
   */
  public static boolean HTCSelectionCommands_highlightObjects(long vector, String color) {
    highlight("highlights", vector, color);
    return false;
  }

  /** Forgets the objects' highlight; false: the program's views take it off themselves (see highlightObjects). */
  public static boolean HTCSelectionCommands_unhighlightObjects(long vector) {
    unhighlight("highlights", vector);
    return false;
  }

  /** Highlights the leaf objects (the cells under the objects) with the label. */
  public static void HTCSelectionCommands_highlightLeafObjects(long vector, String label) {
    highlight("leafHighlights", vector, label);
  }

  public static void HTCSelectionCommands_unhighlightLeafObjects(long vector) {
    unhighlight("leafHighlights", vector);
  }

  /** The colour or label of the object's highlight; null when it has none. */
  public static String highlightOf(long object) {
    Object color = MODULE.member("highlights").get(String.valueOf(object));
    return (color == null) ? null : color.toString();
  }

  public static void HTCSelectionCommands_unhighlightAll() {
    for (String table : new String[] {"highlights", "leafHighlights"}) {
      DbObject highlights = MODULE.member(table);
      for (String key : highlights.keys()) {
        highlights.remove(key);
      }
    }
  }
}
