package ui.data.experiment;

import java.util.Iterator;
import java.util.List;

import ui.data.common.AutomationRule;
import ui.data.containers.DbObject;

/**
 * Stand-in for the native design database: the settings of a run's tasks as the settings pages
 * show them: the automation rules of the default task and those of the bitstream task (the
 * run's "defaultSettings" and "bitstreamSettings").
 */
public class RunSettingsModel {

  private final DbObject run;

  public RunSettingsModel(DbObject run) {
    this.run = run;
  }

  private Iterator<AutomationRule> rules(String list) {
    List<AutomationRule> rules = new java.util.ArrayList<>();
    for (Object item : run.list(list)) {
      if (item instanceof AutomationRule) {
        rules.add((AutomationRule) item);
      }
    }
    return rules.iterator();
  }

  public Iterator<AutomationRule> getDefaultSettings() {
    return rules("defaultSettings");
  }

  public Iterator<AutomationRule> getBitstreamSettings() {
    return rules("bitstreamSettings");
  }
}
