/*
 * Sets ACTIVITY_PERSISTENCE on the selected VIO probes, or on all probes of the selected cores
 * when no probe is selected; each instance carries one value.
 */
package ui.views.commands.hardware.vio;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.views.ProjectView;

/**
 * Sets how long the selected VIO input probes show their activity.
 */
public class SetVioActivityPersistenceAction extends VioAction {

  private final ActivityPersistence persistence;

  public SetVioActivityPersistenceAction(ProjectView view, ActivityPersistence persistence) {
    super(view, "set_property");
    this.persistence = persistence;
  }

  public ActivityPersistence getActivityPersistence() {
    return persistence;
  }

  @Override
  protected String getTclCommand() {
    // The property and value sit in the command itself, so LONG gives set_property
    // ACTIVITY_PERSISTENCE LONG and buildCommand only appends the probes.
    return "set_property ACTIVITY_PERSISTENCE " + persistence.name();
  }

  @Override
  protected String buildCommand(List<DataObject> objects) {
    return getTclCommand() + " " + probesExpression();
  }

  @Override
  public String getActionName() {
    return "SetVioActivityPersistence" + persistence.name();
  }
}
