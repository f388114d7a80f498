package ui.data.coregen;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the core gen session objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class CoreGenSession extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("CoreGenSession");

  public CoreGenSession(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public CoreGenSession() {
    this(DbObject.create("CoreGenSession").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "CoreGenSession");
  }

  /** Starts a batch of IP changes (batches nest; see isInBatch). */
  public static void beginBatch() {
    STATE.set("batchDepth", STATE.getInt("batchDepth") + 1);
  }

  /** Ends the batch that beginBatch started. */
  public static void endBatch() {
    STATE.set("batchDepth", Math.max(0, STATE.getInt("batchDepth") - 1));
  }

  /** Whether a batch of IP changes is open. */
  public static boolean isInBatch() {
    return STATE.getInt("batchDepth") > 0;
  }
}
