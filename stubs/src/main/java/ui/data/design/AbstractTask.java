package ui.data.design;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the abstract task objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AbstractTask extends NativeObject {

  public AbstractTask(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AbstractTask");
  }

  public void clearBusy() {
    record().list("Busy").clear();
  }

  public void closeProgress() {
    record().set("closeProgress", true);
  }

  public void completeTask() {
    record().set("completeTask", true);
  }

  public void finishTask() {
    record().set("finishTask", true);
  }

  public void resetState() {
    record().set("resetState", true);
  }

  public void setBlocking(boolean flag) {
    record().set("Blocking", flag);
  }

  public void setBusy(boolean flag) {
    record().set("Busy", flag);
  }

  public void setRunning(boolean flag) {
    record().set("Running", flag);
  }
}
