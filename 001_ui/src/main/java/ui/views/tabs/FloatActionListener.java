/*
 * Menu listener that floats the chosen report view at its own floating bounds.
 */
package ui.views.tabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.views.ReportView;

class FloatActionListener implements ActionListener {
	final ReportView tab;
	final DocumentPopupCustomizer owner;

	FloatActionListener(DocumentPopupCustomizer owner,ReportView tabView) {
		this.owner=owner;
		tab=tabView;
	}

	public void actionPerformed(ActionEvent e) {
		// The view and its bounds are passed to the workspace, which does the floating.
		owner.workspace.floatView(tab, tab.getFloatingBounds());
	}
}
