/*
 * Forwards each mouse click on a code view's breakpoint margin to the tab, together with the view
 * and margin it was created for, so the tab can toggle a breakpoint or show the delete popup.
 */
package ui.views.simulation;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.views.codeview.BreakpointMargin;
import ui.views.codeview.CodeView;

/**
 * common utility to handle scope margin mouse-click events
 */
class ScopeClickListener extends MouseAdapter {
	final CodeView scope;
	final BreakpointMargin view;
	final Document2 tab;

	ScopeClickListener(Document2 tab, CodeView scope, BreakpointMargin view) {
		this.tab = tab;
		this.scope = scope;
		this.view = view;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		tab.onScopeMouseClick(e, scope, view);
	}
}
