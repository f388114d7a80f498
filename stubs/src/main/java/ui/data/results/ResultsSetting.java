package ui.data.results;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DesignData;

/**
 * Stand-in for the native design database: the results setting objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ResultsSetting extends NativeObject {

  private static final DbObject STATE = DbObject.create("ResultsSetting");

  public ResultsSetting(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ResultsSetting");
  }

  public static ResultsSetting create(DesignData design, String name) {
    DbObject created = DbObject.create("items", STATE);
    created.set("design", (design == null) ? 0L : design.getHandle());
    created.set("name", name);
    STATE.addObject("items", created);
    return new ResultsSetting(created.handle());
  }

  public String getNextName() {
    return record().getString("nextName");
  }

  public boolean nameExists(String name) {
    record().list("requests").add(DbObject.key("nameExists", name));
    return record().getBoolean(DbObject.key("nameExists", name));
  }

  public void setPrefix(String name) {
    record().set("prefix", name);
  }
}
