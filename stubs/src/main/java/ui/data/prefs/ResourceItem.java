package ui.data.prefs;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.frmwork.resources.Resource;

/**
 * Stand-in for the native design database: the resource item objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ResourceItem extends NativeObject implements DataObject {

  /** The types of the value of an item that holds one (see getType). */
  public static final int INTEGER = 0;
  public static final int STRING = 1;
  public static final int DOUBLE = 2;
  public static final int BOOLEAN = 3;

  /** The name of the type of value. */
  public static String typeName(int type) {
    switch (type) {
      case INTEGER:
        return "int";
      case STRING:
        return "string";
      case DOUBLE:
        return "double";
      case BOOLEAN:
        return "bool";
      default:
        return "unknown";
    }
  }

  public ResourceItem(long handle) {
    super(handle);
  }

  public ResourceItem(Object object) {
    this(DbObject.create("ResourceItem").handle());
    record().set("object", object);
  }

  public ResourceItem(String name, Resource description) {
    this(DbObject.create("ResourceItem").handle());
    record().set("name", name);
    record().set("description", description);
  }

  /**
   * A port of the boundary-scan chain of a hardware target: its TDI port (where the chain starts)
   * when the flag says so, else its TDO port; named "TDI" or "TDO".
   */
  public ResourceItem(boolean tdi, ui.data.labtools.HwTarget chain) {
    this(DbObject.create("ResourceItem").handle());
    record().set("name", tdi ? "TDI" : "TDO");
    record().set("chain", (chain == null) ? 0L : chain.getHandle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ResourceItem");
  }

  public boolean connects(PblockRect src) {
    record().list("requests").add(DbObject.key("connects", (src == null) ? 0L : src.getHandle()));
    return record().getBoolean(DbObject.key("connects", (src == null) ? 0L : src.getHandle()));
  }

  public String getDescription() {
    return record().getString("description");
  }

  public DataObject getFirstBlock() {
    return record().getAs("firstBlock", DataObject.class);
  }

  public int getIntVal() {
    return record().getInt("intVal");
  }

  public String getName() {
    return record().getString("name");
  }

  public DataObject getSecondBlock() {
    return record().getAs("secondBlock", DataObject.class);
  }

  /** The type of the item's value (BOOLEAN, INTEGER, DOUBLE, STRING). */
  public Integer getType() {
    return record().getInt("type");
  }

  public String getId() {
    return record().getString("id");
  }

  public String getStringVal() {
    return record().getString("stringVal");
  }

  /** The category of the board that the item stands for in the board catalog. */
  public String getCategory() {
    return record().getString("category");
  }

  /**
   * The board that the item belongs to: one Java object for it, so that the connections that it
   * keeps stay with it ("board": the Board, or the handle of its database object; an item made
   * for a board is that board's).
   */
  public Board getBoard() {
    Object board = record().get("board");
    if (board == null && record().get("object") instanceof Board) {
      // An item made for a board (a row of the board catalog) belongs to that board.
      board = record().get("object");
    }
    if (board instanceof Board) {
      return (Board) board;
    }
    if (board instanceof Number && ((Number) board).longValue() != 0) {
      Board made = new Board(((Number) board).longValue());
      record().set("board", made);
      return made;
    }
    return null;
  }

  /** How the board of the item is compatible with the given board, as the catalog says. */
  public Object getCompatibility(ResourceItem board) {
    return record().get(DbObject.key("compatibility", (board == null) ? 0L : board.getHandle()));
  }

  /** The value that the item holds ("value"). */
  public Object getValue() {
    return record().get("value");
  }
}
