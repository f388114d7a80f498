/*
 * Hands the block bound to one block automation popup item to the owning bar when that item is
 * chosen.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.addr.BlockObject;

/**
 * Implementation of ActionListener to implement running block-level automation.
 */
class BlockAutomationListener implements ActionListener {

	final BlockObject block;
	final ApplyAutomationBar owner;
	
	BlockAutomationListener(ApplyAutomationBar owner, BlockObject block) {
		this.owner = owner;
		this.block = block;
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Does nothing while the builder context reports busy.
		owner.runAutomation(block);
	}

}
