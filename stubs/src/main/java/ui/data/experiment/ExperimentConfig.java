package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the experiment config objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ExperimentConfig extends NativeObject {

  /** The database's state behind the functions of this class. */
  private static final DbObject STATE = DbObject.create("ExperimentConfig");

  public ExperimentConfig(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ExperimentConfig() {
    this(DbObject.create("ExperimentConfig").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ExperimentConfig");
  }

  private static ExperimentConfig defaultConfig;

  /** The configuration of the runs of the session. */
  public static synchronized ExperimentConfig getDefault() {
    if (defaultConfig == null) {
      defaultConfig = new ExperimentConfig();
    }
    return defaultConfig;
  }

  /** Reads the configuration again: the clusters it lists (see ClusterStore) are read anew. */
  public void refresh() {
    record().set("refreshed", System.currentTimeMillis());
  }
}
