/*
 * Ungroups each given hierarchy block through the block design commands, one call per block, all
 * inside one console undo group so that a single undo reverts the batch.
 */
package ui.views.schematic;

import java.util.ArrayList;

import ui.DockableMainPanel;
import ui.TclConsole;
import ui.actions.BlockDesignCommands;
import ui.data.addr.BlockObject;

/**
 * Ungroups the selected hierarchy blocks: their cells move up into the hierarchy that holds them.
 */
class UngroupBlocksTask extends DesignCommandTask {
    final BlockEditor owner;
    final DockableMainPanel application;
    final ArrayList<BlockObject> blocks;

    UngroupBlocksTask(BlockEditor owner, DockableMainPanel application, ArrayList<BlockObject> blocks) {
        super("Ungroup Hierarchy", "Ungrouping hierarchy...");
        this.owner = owner;
        this.application = application;
        this.blocks = blocks;
    }

    @Override
    protected void perform() {
        TclConsole.getInstance().beginUndoGroup();
        try {
            for (BlockObject block : blocks) {
                // Each block is passed alone in a singleton list, with its full name as the last
                // argument.
                BlockDesignCommands.ungroupCells(owner.designContext.getProject(), owner.designContext.getRsbDesign(),
                        java.util.Collections.singletonList(block), block.getFullName());
            }
        }
        finally {
            // The group is closed in finally, so it ends even when an ungroup call throws partway
            // through.
            TclConsole.getInstance().endUndoGroup();
        }
    }
}
