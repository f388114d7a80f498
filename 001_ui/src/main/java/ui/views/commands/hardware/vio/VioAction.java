package ui.views.commands.hardware.vio;

import java.util.List;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.views.ProjectView;
import ui.views.commands.hardware.HardwareObjectsAction;

/**
 * Base of the commands of the virtual input/output (VIO) dashboards: they act on the selected
 * VIO cores or on the selected probes of those cores.
 */
public abstract class VioAction extends HardwareObjectsAction {

  protected VioAction(ProjectView view, String tclCommand) {
    // Both cores and probes are accepted, and get_hw_vios is the default getter.
    super(view, tclCommand, "get_hw_vios", DataType.HW_VIO, DataType.DEBUG_PROBE);
  }

  /** The selected VIO cores. */
  protected List<DataObject> getCores() {
    return getSelectedOfKind(DataType.HW_VIO);
  }

  /** The selected probes. */
  protected List<DataObject> getProbes() {
    return getSelectedOfKind(DataType.DEBUG_PROBE);
  }

  /**
   * The Tcl expression of the VIO cores that the command acts on: the selected cores, else the
   * cores of the selected probes.
   */
  protected String coresExpression() {
    List<DataObject> cores = getCores();
    // Selected cores take precedence; any probes selected alongside them are then ignored.
    if (!cores.isEmpty()) {
      return tclObjects("get_hw_vios", cores);
    }
    // With no core selected, the cores are found through the selected probes.
    return "[get_hw_vios -of_objects " + tclObjects("get_hw_probes", getProbes()) + "]";
  }

  /**
   * The Tcl expression of the probes that the command acts on: the selected probes, else all
   * probes of the selected cores.
   */
  protected String probesExpression() {
    List<DataObject> probes = getProbes();
    // Selected probes take precedence; any cores selected alongside them are then ignored.
    if (!probes.isEmpty()) {
      return tclObjects("get_hw_probes", probes);
    }
    // With no probe selected, all probes of the selected cores are used.
    return "[get_hw_probes -of_objects " + tclObjects("get_hw_vios", getCores()) + "]";
  }

  /** By default the command runs on the cores. */
  @Override
  protected String buildCommand(List<DataObject> objects) {
    return getTclCommand() + " " + coresExpression();
  }
}
