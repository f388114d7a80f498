package ui.views.actions.hardware;

import java.util.List;

import javax.swing.JOptionPane;

import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.HardwareDebugView;
import ui.views.commands.base.ViewAction;

/**
 * Creates a probe of the user's own on the selected logic analyzer core: the user names it and
 * gives the bits of the core's probes that it is made of (for example probe0[3:0]).
 */
public class CreateUserDefinedProbeAction extends ViewAction {

  private final HardwareDebugView context;

  public CreateUserDefinedProbeAction(HardwareDebugView view) {
    super(view);
    this.context = view;
  }

  @Override
  protected boolean canRun() {
    // A user defined probe belongs to one core, so exactly one must be selected.
    return getSelectedOfKind(DataType.HW_ILA).size() == 1;
  }

  private String prompt(String label) {
    String text = CustomOptionPane.promptText(context.getFrame(), label, (Resource) null, "Create User Defined Probe",
        JOptionPane.QUESTION_MESSAGE);
    return (text == null || text.trim().isEmpty()) ? null : text.trim();
  }

  @Override
  protected void run() {
    List<DataObject> cores = getSelectedOfKind(DataType.HW_ILA);
    // The selection is checked again, as it may have changed since the action was enabled.
    if (cores.size() != 1) {
      return;
    }
    String name = prompt("Probe name:");
    // The bits are only asked for after a name; a cancel at either prompt leaves map null and
    // nothing is created.
    String map = (name != null) ? prompt("Probe bits (for example probe0[3:0]):") : null;
    if (map != null) {
      // Braces keep each value one Tcl word, so the brackets of probe0[3:0] are not run as a
      // command.
      runTclCommand("create_hw_probe -map {" + map + "} {" + name + "} " + tclObjects("get_hw_ilas", cores));
    }
  }

  @Override
  public String getActionId() {
    return "CreateUserDefinedProbe";
  }
}
