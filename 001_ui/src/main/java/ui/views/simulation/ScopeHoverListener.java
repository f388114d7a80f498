/*
 * Mouse listener on a code view's editor painter. Each move asks the tab to show the tool tip for
 * the element under the pointer, and leaving the painter hides that tip.
 */
package ui.views.simulation;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.Localizer;
import ui.views.codeview.CodeView;

/**
 * Utility to hover on tool-tip scope mouse-go over events
 */
class ScopeHoverListener extends MouseAdapter {
	final CodeView scope;
	final Document2 tab;

	ScopeHoverListener(Document2 tab, CodeView scope) {
		this.tab = tab;
		this.scope = scope;
	}

	@Override
	public void mouseMoved(MouseEvent e) {
		tab.showTooltip(e, scope);
	}

	@Override
	public void mouseExited(MouseEvent evt) {
		Localizer.hidePopupTip(scope.getEditor());
	}
}
