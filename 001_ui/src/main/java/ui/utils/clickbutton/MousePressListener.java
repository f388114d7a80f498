/*
 * Records each mouse press on the button before its 100 ms delay check, which runs the action only
 * while a press is recorded.
 */
package ui.utils.clickbutton;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressListener extends MouseAdapter{
	final ClickDelayButton button;
	MousePressListener(ClickDelayButton button) {
		super();
		this.button = button;
	}
	@Override public void mousePressed(MouseEvent e) {
		button.pressEvent = e;
		button.checkClickTimeout(e.getWhen(), 100l);
	}}
