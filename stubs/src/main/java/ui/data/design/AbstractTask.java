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

  public AbstractTask() {
    this(DbObject.create("AbstractTask").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AbstractTask");
  }

  public void clearBusy() {
    record().list("busy").clear();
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

  public void notifyOwner(Object window) {
    record().list("requests").add(DbObject.key("notifyOwner", window));
  }

  public void refreshOwner(Object designWindow) {
    record().list("requests").add(DbObject.key("refreshOwner", designWindow));
  }

  public void refreshView(Object workspace) {
    record().list("requests").add(DbObject.key("refreshView", workspace));
  }

  public void resetState() {
    record().set("resetState", true);
  }

  public void restoreFocus(Object window) {
    record().list("requests").add(DbObject.key("restoreFocus", window));
  }

  public void setBlocking(boolean flag) {
    record().set("blocking", flag);
  }

  public void setBusy(boolean flag) {
    record().set("busy", flag);
  }

  public void setRunning(boolean flag) {
    record().set("running", flag);
  }
}
