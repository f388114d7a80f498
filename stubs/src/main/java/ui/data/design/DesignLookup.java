package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the design lookup objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class DesignLookup extends NativeObject {

  public DesignLookup(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DesignLookup");
  }

  private static final DbObject STATE = DbObject.create("DesignLookup");

  /** The lookup of the design: what the database knows of where it comes from, made with it. */
  public static DesignLookup forDesign(Object design) {
    DesignLookup lookup = new DesignLookup(DbObject.forObject(design).memberHandle("lookup"));
    lookup.record().set("design", design);
    return lookup;
  }

  /**
   * The object that the interface definition of the key names in the design of the view (a
   * clock, a reset, ...), as the database found it ("found(key)"); null when it names none.
   */
  public static Object find(Object view, String key) {
    return STATE.get(DbObject.key("found", key));
  }

  /** The run that made the design ("run"); null for a design of no run. */
  public ui.data.experiment.Run getRun() {
    long run = record().getHandle("run");
    return (run != 0) ? new ui.data.experiment.Run(run) : null;
  }

  /** The board of the design, as the lookup of its board ("boardContext"), of the same design. */
  public DesignLookup getBoardContext() {
    DesignLookup context = new DesignLookup(record().memberHandle("boardContext"));
    context.record().set("design", record().get("design"));
    return context;
  }

  /**
   * The source of the board's files ("boardSource"): when none was given, that of the board of
   * the design's project (kept while the project has that board); null for a design of no board.
   */
  public ui.data.board.BoardSource getBoardSource() {
    long source = record().getHandle("boardSource");
    if (source == 0 && record().get("design") instanceof ui.data.Design) {
      ui.project.Project2 project = ((ui.data.Design) record().get("design")).getProject();
      ui.data.prefs.Board board = (project != null) ? project.getBoard() : null;
      if (board == null) {
        return null;
      }
      if (record().getHandle("boardOfProject") != board.getHandle()) {
        record().set("boardOfProject", board.getHandle());
        record().set("boardSourceOfProject", new ui.data.board.BoardSource(board).getHandle());
      }
      return new ui.data.board.BoardSource(record().getHandle("boardSourceOfProject"));
    }
    return (source != 0) ? new ui.data.board.BoardSource(source) : null;
  }
}
