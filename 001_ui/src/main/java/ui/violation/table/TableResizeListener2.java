/*
 * Reloads the owning tree table view's data each time the watched component, its scroll pane, is
 * resized.
 */
package ui.violation.table;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class TableResizeListener2 extends ComponentAdapter {
	
	final TreeTableView owner;
	
	TableResizeListener2(TreeTableView owner) {
		this.owner = owner;
	}
	
	@Override
	public void componentResized(ComponentEvent e){
		owner.reloadData();  
	}
	
}
