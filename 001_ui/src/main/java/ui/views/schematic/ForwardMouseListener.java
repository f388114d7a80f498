/*
 * Mouse listener that re-dispatches each of the five MouseListener callbacks through galmevel's
 * processMouseEvent, so the event reaches galmevel's own mouse listeners.
 */
package ui.views.schematic;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

/**
 * Passes every mouse event on to galmevel.
 */
class ForwardMouseListener implements MouseListener {

    final SchematicView controller;

	ForwardMouseListener(SchematicView controller) {
		this.controller = controller;
	}

	public void mouseClicked(MouseEvent e) {
        controller.galmevel.processMouseEvent(e);
        // Only a click also requests window focus for the view, after galmevel has handled it;
        // presses, releases, enters and exits leave focus alone.
        controller.requestFocusInWindow();
    }
    public void mousePressed(MouseEvent e) {
        controller.galmevel.processMouseEvent(e);
    }
    public void mouseReleased(MouseEvent e) {
        controller.galmevel.processMouseEvent(e);
    }
    public void mouseEntered(MouseEvent e) {
        controller.galmevel.processMouseEvent(e);
    }

    public void mouseExited(MouseEvent e) {
        controller.galmevel.processMouseEvent(e);
    }
}
