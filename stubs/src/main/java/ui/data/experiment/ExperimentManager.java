package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the experiment manager objects of the database. It
 * keeps in Java what the program gives it and answers from that; a native object is a DbObject
 * behind a handle of NativeObjectTable.
 */
public class ExperimentManager extends NativeObject {

  public ExperimentManager(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ExperimentManager() {
    this(DbObject.create("ExperimentManager").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ExperimentManager");
  }

  public boolean suppressesBitgenNotice(Object object) {
    return record().getBoolean(DbObject.key("suppressesBitgenNotice", object));
  }

  public boolean suppressesImplementationNotice(Object object) {
    return record().getBoolean(DbObject.key("suppressesImplementationNotice", object));
  }
}
