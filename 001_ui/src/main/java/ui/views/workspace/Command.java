/*
 * Closes a stage of a project window by running that stage's close command. The workspace's own
 * handler for the command is tried first, then the handler of the view in front, and the chosen
 * handler runs only when canRunNow allows it.
 */
package ui.views.workspace;

import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.views.ProjectView;

/**
 * Closes a stage of a project window from its banner: the close command of the stage's kind is
 * run on the view in front, which asks to save what changed first.
 */
class Command {
    private final IpStatusPanel workspace;

    Command(IpStatusPanel workspace) {
        this.workspace = workspace;
    }

    void closeStage(DesignStage stage) {
        CommandId close = closeCommandOf(stage);
        ProjectView view = workspace.getActiveView();
        // Does nothing for NONE, which has no close command, or when no view is in front.
        if (close == null || view == null) {
            return;
        }
        ActionHandler handler = workspace.findCommand(close);
        if (handler == null) {
            handler = view.findCommand(close);
        }
        // A handler that cannot run now is skipped, not retried later.
        if (handler != null && handler.canRunNow()) {
            handler.runWithHandling();
        }
    }

    /**
     * Every stage but NONE has its own close command, for example RESULTS_ANALYSIS gives
     * CLOSE_IMPL_DESIGN, so only NONE reaches default and yields null.
     */
    private static CommandId closeCommandOf(DesignStage stage) {
        switch (stage) {
            case RTL_PLANNING:
                return CommandId.CLOSE_RTL_DESIGN;
            case NETLIST_PLANNING:
                return CommandId.CLOSE_NETLIST_DESIGN;
            case RESULTS_ANALYSIS:
                return CommandId.CLOSE_IMPL_DESIGN;
            case IO_EMPTY_PLANNING:
                return CommandId.CLOSE_IO_DESIGN;
            case PROGRAM_DEBUG:
                return CommandId.CLOSE_HARDWARE_DESIGN;
            case IP_INTEGRATOR:
                return CommandId.CLOSE_IP_INTEGRATOR;
            case SIMULATION:
                return CommandId.SIMULATION_CLOSE;
            case PROJECT_MANAGER:
                return CommandId.CLOSE_PROJECT;
            default:
                return null;
        }
    }
}
