package ui.views.schematic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import ui.data.prefs.DataObject;

/**
 * Implementation of a MouseListener to handle mouse hover events to show
 * the target element for automation.
 */
class BlockHoverListener extends MouseAdapter {

	final DataObject element;
	final ApplyAutomationBar owner;
	
	BlockHoverListener(ApplyAutomationBar owner, DataObject element) {
		this.owner = owner;
		this.element = element;
	}
	
	@Override
	public void mouseEntered(MouseEvent me) {
		// A fresh single-item list is built on each hover, so only this element is marked.
		ArrayList items = new ArrayList();
		items.add(element);
		owner.host.markItems(items);
	}

	@Override
	public void mouseExited(MouseEvent me) {
		// Marks are restored on exit and also on release, because clicking closes the menu and may
		// not produce an exit event.
		owner.host.restoreMarkedItems();
	}
	
	@Override
	public void mouseReleased(MouseEvent me) {
		owner.host.restoreMarkedItems();
	}
}
