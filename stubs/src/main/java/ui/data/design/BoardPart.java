package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the board part objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BoardPart extends NativeObject {

  public BoardPart(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BoardPart");
  }

  public String getName() {
    return record().getString("name");
  }

  public boolean hasPinMode() {
    return record().has("pinMode") ? record().getBoolean("pinMode") || !(record().get("pinMode") instanceof Boolean) : !record().list("pinMode").isEmpty();
  }

  /** The pins of the part that the design connects, as the board model holds them ("connectedPins"). */
  public java.util.ArrayList<Object> findConnectedPins(BoardModel model, Object design) {
    return new java.util.ArrayList<>(record().list("connectedPins"));
  }
}
