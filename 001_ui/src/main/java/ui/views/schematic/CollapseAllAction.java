/*
 * Toolbar listener that collapses every row of the owning properties panel's path tree when its
 * button fires.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Collapses the connection tree.
 */
class CollapseAllAction implements ActionListener {
	
	final private ConnectionPropertiesPanel owner;
	
	CollapseAllAction( ConnectionPropertiesPanel owner ) {
		this.owner = owner;
	}


	@Override
	public void actionPerformed( ActionEvent e ) {
		owner.treePanel.collapseAll(); 	
	}

}
