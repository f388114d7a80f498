package ui.data.results;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DesignData;

/**
 * Stand-in for the native design database: the results names objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class ResultsNames extends NativeObject {

  private static final DbObject STATE = DbObject.create("ResultsNames");

  public ResultsNames(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "ResultsNames");
  }

  public static ResultsNames forDesign(DesignData design, String name) {
    STATE.list("requests").add(DbObject.key("forDesign", (design == null) ? 0L : design.getHandle(), name));
    return new ResultsNames(STATE.memberHandle(DbObject.key("forDesign", (design == null) ? 0L : design.getHandle(), name)));
  }

  public String getNextName() {
    return record().getString("nextName");
  }

  public boolean isNameUsed(String proposedName) {
    return record().getBoolean(DbObject.key("nameUsed", proposedName));
  }

  public void setNamePrefix(String name) {
    record().set("namePrefix", name);
  }
}
