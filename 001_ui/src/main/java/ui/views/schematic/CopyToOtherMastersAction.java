package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;

import ui.data.addr.AddrBlock;
import ui.utils.AppEnvironment;

/**
 * Copy to Other Masters: copies the offset and range of the selected segments (or of the segments
 * of the selected paths, where the design uses address paths) to the other address spaces.
 */
class CopyToOtherMastersAction implements ActionListener {
    final BlockEditor owner;
    final Collection<AddrBlock> blocks;

    CopyToOtherMastersAction(BlockEditor owner, Collection<AddrBlock> blocks) {
        this.owner = owner;
        this.blocks = blocks;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The setting is read on every click, not when the menu is built. So whether paths or
        // segments are copied follows its value at that moment.
        if (AppEnvironment.usesAddressPaths()) {
            owner.copyPathsToOtherSpaces(blocks);
        }
        else {
            owner.copySegmentsToOtherSpaces(blocks);
        }
    }
}
