/*
 * On any action event, opens the stored block design in the project of the owning editor's design
 * context through DesignOpener; the event's own data is ignored.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.design.BlockDesign;
import ui.views.opensource.DesignOpener;

/**
 * Opens the block design of a partition.
 */
class OpenPartitionAction implements ActionListener {
    final BlockEditor owner;
    final BlockDesign design;

    OpenPartitionAction(BlockEditor owner, BlockDesign design) {
        this.owner = owner;
        this.design = design;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        DesignOpener.open(owner.designContext.getProject(), design);
    }
}
