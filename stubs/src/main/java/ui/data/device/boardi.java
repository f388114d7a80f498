package ui.data.device;

import java.io.File;
import java.util.List;

import ui.data.containers.DbObject;
import ui.data.device.parts.part;

/**
 * Stand-in for the native design database: the board module, the catalog of the boards that the
 * installation holds. It reads them from boards.csv of the data folder (see DeviceData), a board
 * a line: name, vendor, library, boardName, displayName, part (the name of the board's part, as
 * parts.csv names it), version, revision, compatibleRevisions (separated by spaces), boardPartName,
 * file, specUrl, longDesc, image, changeLog, repository. A board is a database object behind its
 * handle; a board iterator is a database iterator over board handles (see createBoardIter). The
 * interfaces of the boards' parts are read from board_interfaces.csv, an interface a line: board
 * (the board's name in boards.csv), part (the part of the board that has it), name, description,
 * direction and type (of the design's port that connects to it); they are the board's bus
 * interfaces (its list "busInterfaces").
 */
public class boardi {

  private static DbObject catalog;

  private boardi() {
  }

  //======================================================================
  // The catalog
  //======================================================================
  /** The catalog object, its list "boards" read from the data folder on first use. */
  public static synchronized DbObject catalog() {
    if (catalog == null) {
      catalog = DbObject.create("BoardCatalog");
      for (DbObject board : DeviceData.readTable("boards.csv", "Board")) {
        board.setOwner(catalog);
        catalog.addObject("boards", board);
      }
      for (DbObject busInterface : DeviceData.readTable("board_interfaces.csv", "BusInterface")) {
        DbObject board = catalog.find("boards", busInterface.getString("board"));
        if (board != null) {
          board.addObject("busInterfaces", busInterface);
        }
      }
    }
    return catalog;
  }

  /** The boards of the catalog, in the order of boards.csv. */
  public static List<DbObject> boards() {
    return catalog().objects("boards");
  }

  /** A new iterator over the boards of the catalog, for BoardIter_hasNext and BoardIter_next. */
  public static long createBoardIter() {
    return catalog().createIterator("boards");
  }

  //======================================================================
  // Board iterators
  //======================================================================
  public static boolean BoardIter_hasNext(long self) {
    return DbObject.at(self, "Iterator").hasNext();
  }

  /** The handle of the next board; 0 past the end. */
  public static long BoardIter_next(long self) {
    return DeviceData.handleOf(DbObject.at(self, "Iterator").next());
  }

  public static void delete_BoardIter(long self) {
    DbObject.free(self);
  }

  //======================================================================
  // Boards
  //======================================================================
  private static DbObject board(long self) {
    return DbObject.at(self, "Board");
  }

  /** The internal name of the board. */
  public static String HBOBoard_getName(long self) {
    return board(self).getString("name");
  }

  public static String HBOBoard_getVendor(long self) {
    return board(self).getString("vendor");
  }

  public static String HBOBoard_getLibrary(long self) {
    return board(self).getString("library");
  }

  /** The board's name; its internal name when boards.csv gives none. */
  public static String HBOBoard_getBoardName(long self) {
    DbObject board = board(self);
    return board.has("boardName") && !board.getString("boardName").isEmpty() ? board.getString("boardName") : board.getString("name");
  }

  /** The name of the board as it is shown; its board name when boards.csv gives none. */
  public static String HBOBoard_getDisplayName(long self) {
    DbObject board = board(self);
    return !board.getString("displayName").isEmpty() ? board.getString("displayName") : HBOBoard_getBoardName(self);
  }

  /** The name that a project that targets the board records: boardPartName of boards.csv. */
  public static String HBOBoard_getBoardPartName(long self) {
    return board(self).getString("boardPartName");
  }

  /** The name of the board's part. */
  public static String HBOBoard_getPartString(long self) {
    return board(self).getString("part");
  }

  /** The name of the part that the board uses now: its part. */
  public static String HBOBoard_getActivePartName(long self) {
    return HBOBoard_getPartString(self);
  }

  public static String HBOBoard_getVersion(long self) {
    return board(self).getString("version");
  }

  public static String HBOBoard_getBoardRevision(long self) {
    return board(self).getString("revision");
  }

  /** The board's file, its path resolved against the data folder; "" when boards.csv gives none. */
  public static String HBOBoard_getBoardFile(long self) {
    String path = board(self).getString("file");
    if (path.isEmpty() || new File(path).isAbsolute()) {
      return path;
    }
    File file = DeviceData.dataFile(path);
    return (file == null) ? path : file.getPath();
  }

  public static String HBOBoard_getSpecUrl(long self) {
    return board(self).getString("specUrl");
  }

  public static String HBOBoard_getLongDesc(long self) {
    return board(self).getString("longDesc");
  }

  public static String HBOBoard_getBoardImage(long self) {
    return board(self).getString("image");
  }

  public static String HBOBoard_getChangeLogFilename(long self) {
    return board(self).getString("changeLog");
  }

  public static String HBOBoard_getRepository(long self) {
    return board(self).getString("repository");
  }

  /**
   * The handle of the board's bus interface of the name: one of the objects that the program
   * added to the board's list "busInterfaces"; 0 when the board has none of that name.
   */
  public static long HBOBoard_getBusIfByName(long self, String name) {
    DbObject busInterface = board(self).find("busInterfaces", name);
    return (busInterface == null) ? 0 : busInterface.handle();
  }

  /** Adds the board's connectors (its list "connectors") to the list behind the handle. */
  public static void HBOBoard_getConnectorsList(long self, long list) {
    DbObject target = DbObject.at(list, "ConnectorList");
    for (Object connector : board(self).list("connectors")) {
      target.list("items").add(connector);
    }
  }

  /** Adds the revisions that the board is compatible with to the string list behind the handle. */
  public static void getCompatibleBoardRevisions(long self, long list) {
    DbObject target = DbObject.at(list, "StringList");
    for (String revision : board(self).getString("compatibleRevisions").trim().split("\\s+")) {
      if (!revision.isEmpty()) {
        target.list("items").add(revision);
      }
    }
  }

  /** The handle of the part of the catalog of the name; 0 when the catalog has none. */
  public static long HBOBoardDataManager_getPart(long self, String partName) {
    DbObject found = part.findPart(partName);
    return (found == null) ? 0 : found.handle();
  }

  /** Writes the board's properties, as Tcl shows an object: "name value" pairs, into the result. */
  public static void getTclAny(long self, long result) {
    DbObject board = board(self);
    StringBuilder text = new StringBuilder();
    for (String key : board.keys()) {
      if (text.length() > 0) {
        text.append(' ');
      }
      text.append(key).append(" {").append(board.getString(key)).append('}');
    }
    DbObject.at(result, "TclResult").set("value", text.toString());
  }
}
