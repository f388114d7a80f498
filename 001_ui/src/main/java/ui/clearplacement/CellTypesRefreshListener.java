/*
 * Recomputes the Cell Types page's next page whenever one of its cell type checkboxes is toggled.
 */
package ui.clearplacement;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CellTypesRefreshListener implements ActionListener {
	final CellTypesPage page;
	CellTypesRefreshListener(CellTypesPage page) {
		this.page = page;
	}

	@Override
	public void actionPerformed(ActionEvent arg0) {
		page.updateNextPage();
	}
	
}
