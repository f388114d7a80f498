/*
 * Forwards a mouse press on a panel's label to that panel's radio button, so pressing the text
 * acts like a click on the button.
 */
package ui.utils.swing.radio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LabelClickListener extends MouseAdapter {
	final RadioPanel owner;
	
	LabelClickListener(RadioPanel owner) {
		this.owner = owner;
	}
	
	
	@Override
	public void mousePressed(MouseEvent e) {
		owner.radioButton.doClick();
	}
	
}
