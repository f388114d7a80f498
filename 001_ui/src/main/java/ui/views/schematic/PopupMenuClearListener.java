/*
 * Popup menu listener that forgets the view's last popup point once a popup menu hides.
 */
package ui.views.schematic;

import javax.swing.SwingUtilities;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

class PopupMenuClearListener implements PopupMenuListener {

    final SchematicView controller;

	PopupMenuClearListener(SchematicView controller) {
		this.controller = controller;
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
    }
    public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
    	// Clearing is queued with invokeLater, so events already waiting on the event thread still
    	// see the point.
    	SwingUtilities.invokeLater(() -> controller.lastPopupPoint = null);
    }
    public void popupMenuCanceled(PopupMenuEvent e) {
    }
}
