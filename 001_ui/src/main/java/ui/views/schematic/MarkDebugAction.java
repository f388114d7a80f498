/*
 * A design command task whose perform merges the nets, block ports and pins into one collection
 * for the debug attribute command, and sends the interface connections to the interface debug
 * command. Both commands get the value true and the systemCanvas flag, and the same flag chooses
 * the task's title.
 */
package ui.views.schematic;

import java.util.ArrayList;
import java.util.Collection;

import ui.DockableMainPanel;
import ui.TclConsole;
import ui.actions.BlockDesignCommands;

/**
 * Marks the selected nets, interface connections and ports for debug (in the system canvas: sets
 * their debug attribute), as one undo step.
 */
class MarkDebugAction extends DesignCommandTask {
    final BlockEditor owner;
    final DockableMainPanel application;
    final boolean systemCanvas;
    final ArrayList nets;
    final ArrayList connections;
    final ArrayList blockPorts;
    final ArrayList pins;

    MarkDebugAction(BlockEditor owner, DockableMainPanel application, boolean systemCanvas, ArrayList nets,
            ArrayList connections, ArrayList blockPorts, ArrayList pins) {
        super(systemCanvas ? "Debug" : "Mark Debug", "Marking debug...");
        this.owner = owner;
        this.application = application;
        this.systemCanvas = systemCanvas;
        this.nets = nets;
        this.connections = connections;
        this.blockPorts = blockPorts;
        this.pins = pins;
    }

    @Override
    protected void perform() {
        // Both commands fall inside one undo group, and the finally block closes the group even if
        // a command throws, so later commands do not join a group left open.
        TclConsole.getInstance().beginUndoGroup();
        try {
            // A new list is built from nets, so the addAll calls do not change the list the caller
            // passed in.
            Collection netsAndPorts = new ArrayList(nets);
            netsAndPorts.addAll(blockPorts);
            netsAndPorts.addAll(pins);
            BlockDesignCommands.setDebugAttribute(owner.designContext.getProject(), owner.designContext.getRsbDesign(),
                    netsAndPorts, true, systemCanvas);
            BlockDesignCommands.setIntfDebugAttribute(owner.designContext.getProject(), owner.designContext.getRsbDesign(),
                    connections, true, systemCanvas);
        }
        finally {
            TclConsole.getInstance().endUndoGroup();
        }
    }
}
