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

  public void collectPartNames(Object object) {
    record().list("requests").add(DbObject.key("collectPartNames", object));
  }

  public BoardPart getBoardPart(String name) {
    return DeviceData.object(record(), DbObject.key("boardPart", name), BoardPart::new);
  }

  public List<BoardComponent> getBoardComponents() {
    return DeviceData.items(record(), "boardComponents", BoardComponent.class);
  }
}
