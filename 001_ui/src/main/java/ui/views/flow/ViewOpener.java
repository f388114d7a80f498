package ui.views.flow;

import ui.frmwork.ActionHandler;
import ui.frmwork.CommandId;
import ui.views.workspace.DesignStage;
import ui.views.workspace.DialogOwner;

/**
 * Opens a stage of the design flow in the workspace of a window: a planning stage gets its design
 * through the stage's new-design command (as the flow navigator's node offers it), and the stage
 * comes to the front, where the design's view shows once it is open.
 */
public class ViewOpener {

    private final DialogOwner workspace;

    public ViewOpener(DialogOwner workspace) {
        this.workspace = workspace;
    }

    public void open(DesignStage stage) {
        CommandId command = getNewDesignCommand(stage);
        // A stage without a new-design command, or whose handler is missing or cannot run now,
        // only comes to the front.
        ActionHandler handler = (command != null) ? workspace.findHandler(command) : null;
        if (handler != null && handler.canRunNow()) {
            handler.runWithHandling();
        }
        // The stage is shown even when no command ran.
        workspace.showStage(stage);
    }

    /** The command that makes the design of the stage, or null for a stage without one. */
    static CommandId getNewDesignCommand(DesignStage stage) {
        // A null stage throws NullPointerException here, as a switch on an enum does.
        switch (stage) {
            case RTL_PLANNING:
                return CommandId.NEW_RTL_DESIGN;
            case NETLIST_PLANNING:
                return CommandId.NEW_NETLIST_DESIGN;
            case IO_EMPTY_PLANNING:
                return CommandId.OPEN_IO_DESIGN;
            default:
                return null;
        }
    }
}
