/*
 * Toolbar listener that expands all nodes of the owning suggestion panel's tree table when its
 * button fires.
 */
package ui.views.suggestions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExpandAllListener implements ActionListener {

	final SuggestionTreeTablePanel owner;

	ExpandAllListener(SuggestionTreeTablePanel model) {
		owner = model;
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		owner.table.expandAll();
	}

}
