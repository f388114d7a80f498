package ui.data.common;

import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the automation rule set objects of the database. It keeps in Java
 * what the program gives it and answers from that; a native object is a DbObject behind a
 * handle of NativeObjectTable.
 */
public class AutomationRuleSet extends NativeObject {

  public AutomationRuleSet(long handle) {
    super(handle);
  }

  public AutomationRuleSet() {
    this(DbObject.create("AutomationRuleSet").handle());
  }

  /** The database object that this wrapper stands for. */
  protected DbObject record() {
    return DbObject.at(getHandle(), "AutomationRuleSet");
  }

  public void add(AutomationRule rule) {
    record().list("items").add((rule == null) ? 0L : rule.getHandle());
  }

  public void addEmpty() {
    record().set("addEmpty", true);
  }
}
