package ui.data.experiment;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the experiment task objects of the database. It keeps
 * in Java what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ExperimentTask extends NativeObject {

  public ExperimentTask(long handle) {
    super(handle);
  }

  /**
   * A new object of the database.
   */
  public ExperimentTask() {
    this(DbObject.create("ExperimentTask").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ExperimentTask");
  }

  public String getStepName() {
    return record().getString("stepName");
  }

  public String getName() {
    return record().getString("name");
  }

  public String getTaskId() {
    return record().getString("taskId");
  }

  public String getCommandName() {
    return record().getString("commandName");
  }

  public String getCategoryName() {
    return record().getString("categoryName");
  }

  @Override
  public String toString() {
    return getName();
  }
}
