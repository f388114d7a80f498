package ui.data.results;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DesignData;

/**
 * Stand-in for the native design database: the names of the results of a kind of report of a
 * design (the results that the report's view shows). A names object is a DbObject behind a handle,
 * one for each design and view, with the prefix of new names; a name is used when a result of the
 * design has it (the design's list "reportResults", each with its "name", as the report commands
 * keep them).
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

  /** The names of the results of the view (by its name) of the design; made on first use. */
  public static ResultsNames forDesign(DesignData design, String name) {
    long handle = STATE.memberHandle(DbObject.key("forDesign", (design == null) ? 0L : design.getHandle(), name));
    DbObject.of(handle).set("design", (design == null) ? 0L : design.getHandle());
    return new ResultsNames(handle);
  }

  /** The first name of the prefix and a number (from 1) that no result has yet. */
  public String getNextName() {
    String prefix = record().getString("namePrefix");
    int number = 1;
    while (isNameUsed(prefix + number)) {
      number++;
    }
    return prefix + number;
  }

  /** Whether a result of the design has the name. */
  public boolean isNameUsed(String proposedName) {
    long design = record().getLong("design");
    if (!DbObject.isObject(design)) {
      return false;
    }
    for (DbObject result : DbObject.of(design).objects("reportResults")) {
      if (result.getString("name").equals(proposedName)) {
        return true;
      }
    }
    return false;
  }

  public void setNamePrefix(String name) {
    record().set("namePrefix", name);
  }
}
