package ui.views.commands;

import java.util.Arrays;

import javax.swing.JOptionPane;

import ui.frmwork.resources.Resource;
import ui.utils.swing.CustomOptionPane;
import ui.views.ProjectView;
import ui.views.commands.base.ViewAction;

/**
 * Sets up debugging of the open synthesized design: a logic analyzer core is added that probes
 * all nets marked for debug, sampled by the clock net that the user names.
 */
public class DebugWizardAction extends ViewAction {

  /** The name of the logic analyzer core that the command adds. */
  static final String CORE_NAME = "u_ila_0";

  /** The Tcl expression of the nets marked for debug. */
  static final String MARKED_NETS = "[get_nets -hierarchical -filter {MARK_DEBUG == 1}]";

  public DebugWizardAction(ProjectView view) {
    super(view);
  }

  @Override
  public boolean isEnabledCheck() {
    return floorplanView != null && floorplanView.getDesign() != null && !isBusy();
  }

  @Override
  protected void run() {
    if (!view.checkReadOnlyProject() || !view.checkReadyForDebug()) {
      return;
    }
    String clock = CustomOptionPane.promptText(view.getFrame(), "Clock net that samples the probes:", (Resource) null,
        "Set Up Debug", JOptionPane.QUESTION_MESSAGE);
    if (clock == null || clock.trim().isEmpty()) {
      return;
    }
    runTclCommands(Arrays.asList(
        "create_debug_core " + CORE_NAME + " ila",
        "connect_debug_port " + CORE_NAME + "/clk [get_nets {" + clock.trim() + "}]",
        "set_property port_width [llength " + MARKED_NETS + "] [get_debug_ports " + CORE_NAME + "/probe0]",
        "connect_debug_port " + CORE_NAME + "/probe0 " + MARKED_NETS));
  }

  @Override
  protected String getCommandName() {
    return "DebugWizard";
  }
}
