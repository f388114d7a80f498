package ui.data.board;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.device.DeviceData;

/**
 * Stand-in for the native design database: the board source objects of the database (the board
 * files of a board, see boardi). It keeps in Java what the program gives it and answers from that;
 * a native object is a DbObject behind a handle of NativeObjectTable.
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

  /** A new source of the board's files: the board's parts and interfaces as boardi read them. */
  public BoardSource(ui.data.prefs.Board board) {
    this();
    record().set("board", board.getHandle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "BoardSource");
  }

  /**
   * The board view of the design: the parts and components of its board as the design sees them;
   * kept for the design from the first time it is asked for. A source of a board starts the view
   * with the board's parts, each with its interfaces (the board's bus interfaces of that part).
   */
  public BoardView getBoardView(Object design) {
    String key = DbObject.key("boardView", DeviceData.handleOf(design));
    BoardView view = DeviceData.object(record(), key, BoardView::new);
    if (view == null) {
      view = new BoardView();
      DeviceData.set(record(), key, view);
      long board = record().getHandle("board");
      if (DbObject.isObject(board)) {
        DbObject parts = DbObject.of(view.getHandle());
        for (DbObject busInterface : DbObject.of(board).objects("busInterfaces")) {
          parts.findOrCreate("boardParts", "BoardPart", busInterface.getString("part")).list("interfaces").add(busInterface.handle());
        }
      }
    }
    return view;
  }
}
