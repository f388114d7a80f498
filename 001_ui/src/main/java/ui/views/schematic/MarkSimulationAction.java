package ui.views.schematic;

import java.util.ArrayList;

import ui.DockableMainPanel;
import ui.actions.BlockDesignCommands;

/**
 * Marks the selected interface connections for simulation, so that their transactions always show
 * in the waveform.
 */
class MarkSimulationAction extends DesignCommandTask {
    final BlockEditor owner;
    final DockableMainPanel application;
    final ArrayList connections;

    MarkSimulationAction(BlockEditor owner, DockableMainPanel application, ArrayList connections) {
        // Only interface connections are marked here; nets and ports are left as they are.
        super("Mark Simulation", "Marking simulation...");
        this.owner = owner;
        this.application = application;
        this.connections = connections;
    }

    @Override
    protected void perform() {
        // The attribute is set to true for every connection passed in, as one command.
        BlockDesignCommands.setSimAttribute(owner.designContext.getProject(), owner.designContext.getRsbDesign(), connections, true);
    }
}
