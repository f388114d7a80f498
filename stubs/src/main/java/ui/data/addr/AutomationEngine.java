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

  /**
   * Whether a rule applies to the unit: the ids of the rules that do go into matchedRules, their
   * descriptions into matchInfo.
   */
  public boolean matchRule(DesignItem unit, ArrayList matchInfo, ArrayList matchedRules) {
    java.util.List<DbObject> rules = rulesOf(unit);
    for (DbObject rule : rules) {
      matchedRules.add(rule.getString("id"));
      matchInfo.add(rule.getString("description"));
    }
    return !rules.isEmpty();
  }

  /** The rule of the id that applies to the item, or null. */
  public ui.data.common.AutomationRule getRule(DesignItem item, String id) {
    DbObject rule = ruleOf(item, id);
    return (rule == null) ? null : new ui.data.common.AutomationRule(rule.handle());
  }

  /**
   * The automation rules that apply to the item: the handles of its list "automationRules", each
   * an AutomationRule object with its "id", "description", "docLink" and "customOptions".
   */
  static java.util.List<DbObject> rulesOf(DesignItem item) {
    java.util.List<DbObject> rules = new java.util.ArrayList<>();
    if (item != null) {
      for (Object rule : DbObject.at(item.getHandle(), "DesignItem").list("automationRules")) {
        rules.add(DbObject.at(DbObject.asLong(rule), "AutomationRule"));
      }
    }
    return rules;
  }

  /** The rule of the id that applies to the item, or null. */
  static DbObject ruleOf(DesignItem item, String id) {
    for (DbObject rule : rulesOf(item)) {
      if (rule.getString("id").equals(id)) {
        return rule;
      }
    }
    return null;
  }
}
