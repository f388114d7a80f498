/*
 * Runs as a design command task that sets the simulation attribute of the given connections to
 * false, in the editor's project and design.
 */
package ui.views.schematic;

import java.util.ArrayList;

import ui.actions.BlockDesignCommands;

/**
 * Clears the simulation mark of the selected interface connections.
 */
class SimMarkAction extends DesignCommandTask {
    final BlockEditor owner;
    final ArrayList connections;

    SimMarkAction(BlockEditor owner, ArrayList connections) {
        super("Clear Simulation", "Clearing simulation marks...");
        this.owner = owner;
        this.connections = connections;
    }

    @Override
    protected void perform() {
        // Passing false clears the mark, and the whole list goes in one call.
        BlockDesignCommands.setSimAttribute(owner.designContext.getProject(), owner.designContext.getRsbDesign(), connections, false);
    }
}
