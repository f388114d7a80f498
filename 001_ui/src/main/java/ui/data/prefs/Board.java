package ui.data.prefs;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ui.data.common.NativeObject;
import ui.data.common.PropertyKey;
import ui.data.common.TclResult;
import ui.data.common.collections.StringList;
import ui.data.device.boardi;
import ui.data.device.busif.BusInterface;
import ui.data.device.part.Part;
import ui.project.Project;
import ui.project.projecti;

/** A wrapper for a native board object */
public class Board extends NativeObject implements DataObject, PropertyKey
{
  public Board(long ptr)
  {
    super(ptr);
  }

  /**
   * Return all the boards in the specified project.
   */
  public static List<Board> listBoards(NativeObject project) {
    List<Board> boards = new ArrayList<>();

    // A null project is passed to the native iterator as pointer 0.
    long proj = (project != null) ? project.getCPtr() : 0;
    long boardListIter = projecti.ProjUtils_createBoardPartIter(proj);
    // Each element is wrapped without a copy, so every Board shares the native object the iterator
    // returned.
    while (boardi.BoardIter_hasNext(boardListIter)) {
      long ptr = boardi.BoardIter_next(boardListIter);
      boards.add(new Board(ptr));
    }
    boardi.delete_BoardIter(boardListIter);
    return boards;
  }

  /**
   * Return the "latest version" for all boards in the specified project.
   */
  public static List<Board> listLatestBoards(NativeObject project) {
    List<Board> boards = new ArrayList<>();

    // As in listBoards, a null project becomes pointer 0.
    long proj = (project != null) ? project.getCPtr() : 0;
    long boardListIter = projecti.ProjUtils_createLatestVerBoardPartIter(proj);
    while (boardi.BoardIter_hasNext(boardListIter)) {
      long ptr = boardi.BoardIter_next(boardListIter);
      boards.add(new Board(ptr));
    }
    boardi.delete_BoardIter(boardListIter);
    return boards;
  }

  @Override
  public DataObjectType getType() { return DataType.BOARD; }
  @Override
  public String getTypeName() { return getType().getName(); }
  @Override
  public String getLocation(boolean inQuotes) { return ""; }
  @Override
  public String getLabel(Object context) { return getDisplayName(); }
  /**
   * The name here is the active part name, not the 'name' property; see getInternalName.
   */
  @Override
  public String getName() { return boardi.HBOBoard_getActivePartName(cPtr); }
  public String getActivePartName() { return boardi.HBOBoard_getActivePartName(cPtr); }
  public String getDisplayName() { return boardi.HBOBoard_getDisplayName(cPtr); }
  public String getBoardName() { return boardi.HBOBoard_getBoardName(cPtr); }
  public String getBoardPartName() { return boardi.HBOBoard_getBoardPartName(cPtr); }
  public String getVendor() { return boardi.HBOBoard_getVendor(cPtr); }
  public String getLibrary() { return boardi.HBOBoard_getLibrary(cPtr); }
  /**
   * Same native call as getBoardName, so both return the same value.
   */
  public String getBoardFullName() { return boardi.HBOBoard_getBoardName(cPtr); }
  public String getVersion() { return boardi.HBOBoard_getVersion(cPtr); }
  public String getRevision() { return boardi.HBOBoard_getBoardRevision(cPtr); }

  public List getCompatibleRevisions() {
    StringList slist = new StringList();
    boardi.getCompatibleBoardRevisions(cPtr, slist.getCPtr());
    return slist.toList();
  }

  public Part getPart() {
    // Looks the part up by the board's own part string; the result is wrapped even when the
    // pointer is 0.
    long ptr = boardi.HBOBoardDataManager_getPart(
        cPtr, boardi.HBOBoard_getPartString(cPtr));
    return new Part(ptr);
  }

  /** The part of the board's base board (the board that its revisions derive from); the board's own part when it has none. */
  public Part getBasePart() {
    long base = (cPtr != 0) ? projecti.ProjUtils_getBaseBoard(cPtr) : 0;
    return (base != 0 && base != cPtr) ? new Board(base).getPart() : getPart();
  }

  /** Whether this is no board: no native board, or one without a board name. */
  public boolean isEmpty() {
    return cPtr == 0 || getBoardName() == null || getBoardName().isEmpty();
  }

  public File getBoardFile() { return new File(boardi.HBOBoard_getBoardFile(cPtr)); }
  public String getSpecUrl() { return boardi.HBOBoard_getSpecUrl(cPtr); }
  public String getLongDesc() { return boardi.HBOBoard_getLongDesc(cPtr); }
  public String getBoardImage() { return boardi.HBOBoard_getBoardImage(cPtr); }
  public String getChangeLogFilename() { return boardi.HBOBoard_getChangeLogFilename(cPtr); }
  public String getRepository() { return boardi.HBOBoard_getRepository(cPtr); }

  /** Get the 'name' property. Note that {@link #getName()} returns the active part name. */
  public String getInternalName() { return boardi.HBOBoard_getName(cPtr); }

  public BusInterface getBusInterface(String busName) {
    // A zero pointer means no bus interface has that name, and the method returns null.
    long bidPtr = boardi.HBOBoard_getBusIfByName(cPtr, busName);
    if (bidPtr != 0) {
      return new BusInterface(bidPtr);
    }
    return null;
  }

  /**
   * Get the list of connectors on the board.
   */
  public ConnectorList getConnectors() {
    ConnectorListBuilder jclist = new ConnectorListBuilder();
    boardi.HBOBoard_getConnectorsList(cPtr, jclist.getCPtr());
    return jclist.getConnectorList();
  }

  /**
   * Get the list of compatible connectors.
   * @param proj the project this board is part of, or null
   */
  public ConnectorList getCompatibleConnectors(Project proj, ResourceItem conn) {
    // A null project is passed as pointer 0; conn must not be null.
    long projObj = (proj != null) ? proj.getCPtr() : 0;
    ConnectorListBuilder jclist = new ConnectorListBuilder();
    projecti.ProjUtils_getAllCompatibleConnectorsList(projObj, conn.getCPtr(), jclist.getCPtr());
    return jclist.getConnectorList();
  }

  public static BoardConnectionList getBoardConnections(Project proj) {
    BoardConnectionListBuilder jclist = new BoardConnectionListBuilder();
    // Without a project or a board the result is an empty list and no native call is made.
    Board board = (proj != null) ? proj.getBoard() : null;
    if (board != null) {
      projecti.ProjUtils_getBoardConnections(proj.getCPtr(), board.getCPtr(), jclist.getCPtr());
    }
    return jclist.getConnectionList();
  }

  /**
   * Connect 'first' with 'second'. This only creates the explicit connection
   * between both. No compatibility checks are performed here.
   */
  public void connect(ResourceItem first, ResourceItem second) {
    // Only 'first' is required; a null 'second' just clears the connections of 'first'.
    if (first == null) {
      throw new NullPointerException("first BoardConnector cannot be null");
    }

    // first, check if there is an existing connector to remove
    ResourceItem xfirst = first.getBoard().connections.remove(first);
    if (xfirst != null) {
      // remove its pair too
      xfirst.getBoard().connections.remove(xfirst);
    }
    // Clear any old pairing of 'second' as well, so neither item stays linked to a third.
    ResourceItem xsecond = null;
    if (second != null) {
      xsecond = second.getBoard().connections.remove(second);
    }
    if (xsecond != null) {
      // remove its pair too
      xsecond.getBoard().connections.remove(xsecond);
    }

    // Store the pair in both directions so a lookup from either side finds the other.
    if (second != null) {
      // add both pairs
      first.getBoard().connections.put(first, second);
      second.getBoard().connections.put(second, first);
    }
  }

  /**
   * Maps each connected item to its partner; every entry has a mirror entry in the partner board's
   * map.
   */
  private Map<ResourceItem, ResourceItem> connections = new HashMap<>();

  @Override
  public String toString() {
    return getDisplayName();
  }

  @Override
  public TclResult getTcl() {
    TclResult tclResult = new TclResult();
    boardi.getTclAny(getCPtr(), tclResult.getCPtr());
    return tclResult;
  }

  @Override
  public int hashCode() {
    // Make sure that equals() and hashCode() match
    long h = projecti.ProjUtils_getBaseBoard(cPtr);
    // On SPARC only the bits above bit 34 of the base board pointer are hashed
    boolean isSparc = "sparc".equals(System.getProperty("os.arch"));
    int shiftLeftBits = isSparc ? 34 : 0;
    // The mask keeps the low 26 bits; on SPARC it takes bits 34 to 59, so for a base pointer
    // 0x400000000 the hash is 1, and elsewhere it is 0.
    int hashcode = (int)(h >> shiftLeftBits) & 0x3FFFFFF;
    return hashcode;
  }

  @Override
  public boolean equals(Object other) {
    if (!(other instanceof Board)) {
      return false;
    }
    // Check if Board has the same base board
    Board otherB = (Board)other;
    // Two boards are equal when they share a base board pointer, which is the value hashCode is
    // built from.
    return getBaseBoard(otherB) == getBaseBoard(this);
  }

  private long getBaseBoard(Board b) {
    long h = projecti.ProjUtils_getBaseBoard(b.getCPtr());
    // A zero base board makes equals throw rather than report two such boards equal.
    if (h == 0) {
      throw new IllegalStateException(b.getName() + " is missing a base board");
    }
    return h;
  }
}
