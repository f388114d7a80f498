package ui.data.drc;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the manager of the design rule check results. It keeps
 * the results of each design (the handles of its list "results(DESIGN)") and lets them go when
 * the design is released; a native object is a DbObject behind a handle of NativeObjectTable.
 */
public class DrcManager extends NativeObject {

  private static DrcManager instance;

  public DrcManager(long handle) {
    super(handle);
  }

  /** The one manager of the database. */
  public static synchronized DrcManager getInstance() {
    if (instance == null) {
      instance = new DrcManager(DbObject.create("DrcManager").handle());
    }
    return instance;
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "DrcManager");
  }

  /** Keeps a result of a check of the design. */
  public void addResult(NativeObject design, long result) {
    record().list(DbObject.key("results", design.getHandle())).add(result);
  }

  /** Lets go of the results of the design's checks. */
  public void release(NativeObject design) {
    String key = DbObject.key("results", design.getHandle());
    for (Object result : record().list(key)) {
      DbObject.free(DbObject.asLong(result));
    }
    record().list(key).clear();
  }
}
