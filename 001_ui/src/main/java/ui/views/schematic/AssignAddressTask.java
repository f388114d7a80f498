package ui.views.schematic;

import java.util.ArrayList;

import ui.actions.BlockDesignCommands;
import ui.data.addr.AddrBlock;

/**
 * Assigns addresses to the address blocks: each gets an offset in the address spaces that see it.
 */
class AssignAddressTask extends DesignCommandTask {
    final BlockEditor owner;
    final ArrayList<AddrBlock> blocks;

    AssignAddressTask(BlockEditor owner, ArrayList<AddrBlock> blocks) {
        super("Assign Address", "Assigning addresses...");
        this.owner = owner;
        this.blocks = blocks;
    }

    @Override
    protected void perform() {
        // The project and design are read when the task runs, not when it is built; the list is
        // held, not copied.
        BlockDesignCommands.assignAddressSegments(owner.designContext.getProject(), owner.designContext.getRsbDesign(), blocks);
    }
}
