/*
 * AWT listener that EventStatistics.installPressListener registers; it prints only MOUSE_PRESSED
 * events whose source is a Component, flushing standard output at once.
 */
package ui.frmwork.event;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.event.AWTEventListener;
import java.awt.event.MouseEvent;

class MousePressLogger implements AWTEventListener {
	@Override
	public void eventDispatched(AWTEvent ev) {
		if ( (ev.getID() != MouseEvent.MOUSE_PRESSED)
			|| !(ev.getSource() instanceof Component) )
			return ;
			
		System.out.println("MousePressed " + ev.toString());
		System.out.flush();
	}
}
