package ui.data.results;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DesignData;

/**
 * Stand-in for the native design database: the result store objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ResultStore extends NativeObject {

  private static final DbObject STATE = DbObject.create("ResultStore");

  public ResultStore(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ResultStore");
  }

  public static ResultStore forView(DesignData design, String name) {
    STATE.list("requests").add(DbObject.key("forView", (design == null) ? 0L : design.getHandle(), name));
    return new ResultStore(STATE.memberHandle(DbObject.key("forView", (design == null) ? 0L : design.getHandle(), name)));
  }

  public boolean hasResult(String resultName) {
    return record().getBoolean(DbObject.key("result", resultName));
  }

  public String nextResultName() {
    record().list("requests").add(DbObject.key("nextResultName"));
    return record().getString("nextResultName");
  }

  public void setNamePrefix(String name) {
    record().set("namePrefix", name);
  }
}
