package ui.data.addr;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the automation engine objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AutomationEngine extends NativeObject {

  public AutomationEngine(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AutomationEngine");
  }

  public boolean matchRule(DesignItem unit, ArrayList matchInfo, ArrayList matchedRules) {
    record().list("requests").add(DbObject.key("matchRule", (unit == null) ? 0L : unit.getHandle(), matchInfo, matchedRules));
    return record().getBoolean(DbObject.key("matchRule", (unit == null) ? 0L : unit.getHandle(), matchInfo, matchedRules));
  }
}
