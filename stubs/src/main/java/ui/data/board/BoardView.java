package ui.data.board;

import java.util.List;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;
import ui.data.prefs.BoardComponent;

/**
 * Stand-in for the native design database: the board view objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BoardView extends NativeObject {

  public BoardView(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public BoardView() {
    this(DbObject.create("BoardView").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BoardView");
  }

  /** Adds the names of the parts of the board to the list. */
  public void collectPartNames(Object list) {
    if (list instanceof ui.data.common.collections.StringList) {
      for (DbObject part : record().objects("boardParts")) {
        ((ui.data.common.collections.StringList) list).pushBack(part.getString("name"));
      }
    }
  }

  /** The part of the board of the name; null when it has none. */
  public BoardPart getBoardPart(String name) {
    DbObject part = record().find("boardParts", name);
    return (part == null) ? null : new BoardPart(part.handle());
  }

  /** Adds a part to the board. */
  public void addBoardPart(BoardPart part) {
    record().addObject("boardParts", DbObject.of(part.getHandle()));
  }

  public List<BoardComponent> getBoardComponents() {
    return DeviceData.items(record(), "boardComponents", BoardComponent.class);
  }
}
