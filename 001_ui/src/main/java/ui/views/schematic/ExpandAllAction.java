/*
 * Toolbar listener that expands every row of the owning properties panel's path tree when its
 * button fires.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Expands the connection tree.
 */
class ExpandAllAction implements ActionListener {
	
	final private ConnectionPropertiesPanel owner;
	
	ExpandAllAction( ConnectionPropertiesPanel owner ) {
		this.owner = owner;
	}


	@Override
	public void actionPerformed( ActionEvent e ) {
		owner.treePanel.expandAll(); 	
	}

}
