/*
 * Mirrors a button's tooltip into the project window: entering the button passes its tooltip text
 * to openDocument, and leaving passes an empty string.
 */
package ui.utils;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;

import ui.ProjectWindow;

public class ToolTipListener extends MouseAdapter {
	private Component component;
	
	public ToolTipListener(Component component) {
		this.component = component;
	}

	@Override
	public void mouseEntered(MouseEvent e) {
		// The component under the mouse must be an AbstractButton, otherwise the cast throws
		// ClassCastException.
		String toolTip = ((AbstractButton) e.getComponent()).getToolTipText();

		if (toolTip != null && !toolTip.isEmpty()) {
			ProjectWindow win = findStatusBar();
			if (win != null) {
				win.openDocument(toolTip);
			}
		}
	}
	
	@Override
	public void mouseExited(MouseEvent e) {
		ProjectWindow win = findStatusBar();
		if (win != null) {
			win.openDocument("");
		}
	}
	
	private ProjectWindow findStatusBar() {
		// Uses the component itself when it is the window, else its owner; a null result means
		// nothing is shown.
		return component instanceof ProjectWindow ? (ProjectWindow) component : ProjectWindow.findOwner(component);
	}
}
