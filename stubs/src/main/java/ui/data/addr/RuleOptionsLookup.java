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

  /** The ids and documentation links of the rules that apply to the item (see AutomationEngine). */
  public void getRuleInfo(DesignItem aAutomation, ArrayList<String> docLinks, ArrayList<String> ruleIDs) {
    for (DbObject rule : AutomationEngine.rulesOf(aAutomation)) {
      ruleIDs.add(rule.getString("id"));
      docLinks.add(rule.getString("docLink"));
    }
  }

  /** Whether a rule of the item has options of its own ("customOptions"). */
  public boolean hasCustomOptions(DesignItem aAutomation) {
    for (DbObject rule : AutomationEngine.rulesOf(aAutomation)) {
      if (rule.getBoolean("customOptions")) {
        return true;
      }
    }
    return false;
  }

  /** The option set of the rule of the id for the item: the rule itself; null when none applies. */
  public ui.data.common.AutomationRule createRuleOptions(DesignItem item, String ruleId) {
    DbObject rule = AutomationEngine.ruleOf(item, ruleId);
    return (rule == null) ? null : new ui.data.common.AutomationRule(rule.handle());
  }

  /** The description of the rule of the id for the item; "" when none applies. */
  public String getRuleDescription(DesignItem item, String ruleId) {
    DbObject rule = AutomationEngine.ruleOf(item, ruleId);
    return (rule == null) ? "" : rule.getString("description");
  }

  /** The options panel of the automation of the item, made by the database with it. */
  public ui.frmwork.XGuiObject createOptionsGui(DesignItem automation) {
    return new ui.frmwork.XGuiObject(record().memberHandle(DbObject.key("optionsGui", automation.getHandle())), false);
  }
}
