package ui.data.board;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the board source objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class BoardSource extends NativeObject {

  public BoardSource(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public BoardSource() {
    this(DbObject.create("BoardSource").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BoardSource");
  }

  /**
   * The board view of the design: the parts and components of its board as the design sees them;
   * kept for the design from the first time it is asked for.
   */
  public BoardView getBoardView(Object design) {
    String key = DbObject.key("boardView", DeviceData.handleOf(design));
    BoardView view = DeviceData.object(record(), key, BoardView::new);
    if (view == null) {
      view = new BoardView();
      DeviceData.set(record(), key, view);
    }
    return view;
  }
}
