package ui.data.prefs;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.part.Part;

/**
 * Stand-in for the native design database: how the database names parts for display, and the
 * part filter and board part of the session. It keeps in Java what the program gives it (the
 * filter, the board part) and answers from that and from the parts themselves.
 */
public class PartNames extends NativeObject {

  /** The names of the parts that the filter lets through, when it is on. */
  private static final Set<String> allowedParts = new LinkedHashSet<>();
  private static volatile boolean filterEnabled;
  /** The board part that the session works with; null when none. */
  private static volatile String boardPart;

  public PartNames(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartNames");
  }

  /** The name of a part (a Part, or its name); "" for none. */
  private static String nameOf(Object part) {
    if (part == null) {
      return "";
    }
    if (part instanceof Part) {
      String name = ((Part) part).getName();
      return (name != null) ? name : "";
    }
    return part.toString().trim();
  }

  /** The name of the part as the views show it. */
  public static String getDisplayName(Object part) {
    return nameOf(part);
  }

  /** The label of the part in a report: its name. */
  public static String getPartLabel(Object part) {
    return nameOf(part);
  }

  /** The part of the id, for display: a part's id is its name. */
  public static String getPartName(String partId) {
    return nameOf(partId);
  }

  public static String toDisplayString(Object part) {
    return nameOf(part);
  }

  //======================================================================
  // Part filter
  //======================================================================
  /** Turns the part filter on with the parts that it lets through, or off (parts null). */
  public static synchronized void setFilter(Collection<String> parts) {
    allowedParts.clear();
    filterEnabled = parts != null;
    if (parts != null) {
      allowedParts.addAll(parts);
    }
  }

  public static boolean isFilterEnabled() {
    return filterEnabled;
  }

  /** Whether the filter hides the part: it is on and the part is not one that it lets through. */
  public static synchronized boolean isFiltered(Object part) {
    return filterEnabled && !allowedParts.contains(nameOf(part));
  }

  //======================================================================
  // Board part
  //======================================================================
  /** Sets the board part of the session (the part name of a board); null for none. */
  public static void setBoardPart(String name) {
    boardPart = (name != null && !name.trim().isEmpty()) ? name.trim() : null;
  }

  public static boolean hasBoardPart() {
    return boardPart != null;
  }

  /** Whether the board is the board part of the session (by its board part name). */
  public static boolean matchesBoard(Object b) {
    String part = boardPart;
    if (part == null || !(b instanceof Board)) {
      return false;
    }
    Board board = (Board) b;
    return part.equals(board.getBoardPartName()) || part.equals(board.getBoardName());
  }
}
