package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the strategy rules objects of the database. It keeps in
 * Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class StrategyRules extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("StrategyRules");

  public StrategyRules(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public StrategyRules() {
    this(DbObject.create("StrategyRules").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "StrategyRules");
  }

  public static boolean allows(ReportStrategy reportStrategy1, ReportStrategy reportStrategy2) {
    return STATE.getBoolean(DbObject.key("allows", reportStrategy1, reportStrategy2));
  }
}
