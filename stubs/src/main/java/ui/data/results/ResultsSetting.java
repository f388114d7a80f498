package ui.data.results;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;
import ui.data.prefs.DesignData;

/**
 * Stand-in for the native design database: the results names of a results view of a design (its
 * prefix, and the names that the design's report results already have; see the report commands of
 * the Tcl shell).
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

  /**
   * The first results name of the prefix and a number (design_analysis_1, design_analysis_2, ...)
   * that no report result of the design has yet.
   */
  public String getNextName() {
    String prefix = record().has("prefix") ? record().getString("prefix") : "results_";
    for (int number = 1; ; number++) {
      if (!nameExists(prefix + number)) {
        return prefix + number;
      }
    }
  }

  /** Whether a report result of the design has the name. */
  public boolean nameExists(String name) {
    long design = record().getLong("design");
    if (!DbObject.isObject(design)) {
      return false;
    }
    for (DbObject result : DbObject.of(design).objects("reportResults")) {
      if (result.getString("name").equals(name)) {
        return true;
      }
    }
    return false;
  }

  public void setPrefix(String name) {
    record().set("prefix", name);
  }
}
