package ui.views.commands.hardware.sysmon;

import java.util.List;

import javax.swing.JOptionPane;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.hardware.HardwareObjectsAction;

/**
 * Gives the selected system monitor sensor an alias, the name under which the dashboards show it;
 * an empty alias takes the alias off.
 */
public class SetSysmonSensorAliasAction extends HardwareObjectsAction {

  public SetSysmonSensorAliasAction(ProjectView view) {
    super(view, "set_property", "get_hw_sysmon_sensors", DataType.HW_SYSMON_SENSOR);
  }

  /** The alias is set on one sensor at a time. */
  @Override
  protected boolean canRun() {
    return getTargets().size() == 1;
  }

  @Override
  protected void run() {
    List<DataObject> sensors = getTargets();
    // This repeats the canRun check, so nothing happens unless exactly one sensor is selected.
    if (sensors.size() != 1) {
      return;
    }
    String alias = CustomOptionPane.promptText(view.getFrame(), "Alias of " + sensors.get(0).getName() + ":",
        (Resource) null, "Set Sensor Alias", JOptionPane.QUESTION_MESSAGE);
    // Cancel (null) leaves the alias unchanged. A blank answer is trimmed to {}, which sets an
    // empty alias.
    if (alias != null) {
      runTclCommand("set_property ALIAS {" + alias.trim() + "} " + objectsOf(sensors));
    }
  }

  @Override
  public String getActionName() {
    return "SetSysmonSensorAlias";
  }
}
