package ui.views.schematic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

/**
 * Listens for mouse clicks inside the left panel so that it can ensure
 * the currently selected item(s) are in the 'include' list.
 */
class SelectionClickListener extends MouseAdapter {

	// Data Members...
	
	final private ReconfigOwner owner;

	
	// Construction...

	SelectionClickListener( ReconfigOwner owner ) {
		super();
		this.owner = owner;
	}

	
	// Mouse listener methods...
	
	/**
	 * If we have a selection and it's not on the 'include' side then
	 * ensure it's moved to that side.
	 */
	@Override
	public void mouseClicked( MouseEvent e ) {
		// Only a double click with a selection that is not already included moves the item, so
		// repeated double clicks do not include it twice.
		if( SwingUtils.isDoubleClick( e ) && owner.dialog.getSelectedItem() != null && !owner.dialog.selectedItems.contains( owner.dialog.tree.getSelectedObject() )) {
			owner.dialog.includeSelection();
		}
	}

}
