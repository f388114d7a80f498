package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the part names objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class PartNames extends NativeObject {

  private static final DbObject STATE = DbObject.create("PartNames");

  public PartNames(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "PartNames");
  }

  public static String getDisplayName(Object part) {
    return STATE.getString(DbObject.key("displayName", part));
  }

  public static String getPartLabel(Object part) {
    return STATE.getString(DbObject.key("partLabel", part));
  }

  public static boolean hasBoardPart() {
    return STATE.has("boardPart") ? STATE.getBoolean("boardPart") || !(STATE.get("boardPart") instanceof Boolean) : !STATE.list("boardPart").isEmpty();
  }

  public static boolean isFilterEnabled() {
    return STATE.getBoolean("filterEnabled");
  }

  public static boolean isFiltered(Object part) {
    return STATE.getBoolean(DbObject.key("filtered", part));
  }

  public static boolean matchesBoard(Object b) {
    STATE.list("requests").add(DbObject.key("matchesBoard", b));
    return STATE.getBoolean(DbObject.key("matchesBoard", b));
  }

  public static String toDisplayString(Object part) {
    STATE.list("requests").add(DbObject.key("toDisplayString", part));
    return STATE.getString(DbObject.key("toDisplayString", part));
  }
}
