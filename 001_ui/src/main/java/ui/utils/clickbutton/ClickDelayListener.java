/*
 * Sends the button's action events to checkClickTimeout, timed by the event's timestamp, with a
 * 1500 ms window.
 */
package ui.utils.clickbutton;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClickDelayListener implements ActionListener{
	final ClickDelayButton button;
	ClickDelayListener(ClickDelayButton button) {
		super();
		this.button = button;
	}

	public void actionPerformed(ActionEvent e) {
			button.checkClickTimeout(e.getWhen(), 1500L);
	}
}
