/*
 * Menu action that asks the tab's simulation to delete every breakpoint of the file shown in one
 * code view when its popup item is chosen.
 */
package ui.views.simulation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.codeview.CodeView;

class DeleteAllBreakpointsListener implements ActionListener {
	final CodeView scope;
	final Document2 tab;

	DeleteAllBreakpointsListener(Document2 tab, CodeView scope) {
		this.tab = tab;
		this.scope = scope;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		tab.simulation.deleteAllBreakpoints(scope.getFileName());
	}
}
