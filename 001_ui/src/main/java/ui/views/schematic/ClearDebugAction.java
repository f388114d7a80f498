/*
 * Runs as a DesignCommandTask whose perform sends two commands inside one console undo group: the
 * net command, then the interface connection command. Both get the value false and the
 * systemCanvas flag, which also picks the title, Clear Debug or Unmark Debug.
 */
package ui.views.schematic;

import java.util.ArrayList;

import ui.TclConsole;
import ui.actions.BlockDesignCommands;

/**
 * Clears the debug mark (in the system canvas: the debug attribute) of the selected nets and
 * interface connections, as one undo step.
 */
class ClearDebugAction extends DesignCommandTask {
    final BlockEditor owner;
    final boolean systemCanvas;
    final ArrayList nets;
    final ArrayList connections;

    ClearDebugAction(BlockEditor owner, boolean systemCanvas, ArrayList nets, ArrayList connections) {
        super(systemCanvas ? "Clear Debug" : "Unmark Debug", "Clearing debug...");
        this.owner = owner;
        this.systemCanvas = systemCanvas;
        this.nets = nets;
        this.connections = connections;
    }

    @Override
    protected void perform() {
        TclConsole.getInstance().beginUndoGroup();
        try {
            // If the net command throws, the interface command is skipped, but the finally block
            // still closes the undo group.
            BlockDesignCommands.setDebugAttribute(owner.designContext.getProject(), owner.designContext.getRsbDesign(),
                    nets, false, systemCanvas);
            BlockDesignCommands.setIntfDebugAttribute(owner.designContext.getProject(), owner.designContext.getRsbDesign(),
                    connections, false, systemCanvas);
        }
        finally {
            TclConsole.getInstance().endUndoGroup();
        }
    }
}
