package ui.data.addr;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the rule options lookup objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class RuleOptionsLookup extends NativeObject {

  public RuleOptionsLookup(long handle) {
    super(handle);
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "RuleOptionsLookup");
  }

  public void getRuleInfo(DesignItem aAutomation, ArrayList<String> docLinks, ArrayList<String> ruleIDs) {
    record().list("requests").add(DbObject.key("getRuleInfo", (aAutomation == null) ? 0L : aAutomation.getHandle(), docLinks, ruleIDs));
  }

  public boolean hasCustomOptions(DesignItem aAutomation) {
    return record().getBoolean(DbObject.key("customOptions", (aAutomation == null) ? 0L : aAutomation.getHandle()));
  }
}
