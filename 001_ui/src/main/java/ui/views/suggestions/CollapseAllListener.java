/*
 * Toolbar listener that collapses every node of the owning suggestion panel's tree table when its
 * button fires.
 */
package ui.views.suggestions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CollapseAllListener implements ActionListener {

	final SuggestionTreeTablePanel owner;

	CollapseAllListener(SuggestionTreeTablePanel model) {
		owner = model;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		owner.table.collapseAll();
	}
}
