/*
 * Forwards a mouse press on the Linux text label to the owning panel's radio button, so pressing
 * the text acts like a click.
 */
package ui.utils.swing.radio;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class LinuxLabelClickListener extends MouseAdapter {
	final RadioPanel owner;
	
	LinuxLabelClickListener(RadioPanel owner) {
		this.owner = owner;
	}
	
	@Override
	public void mousePressed(MouseEvent e) {
		owner.radioButton.doClick();
	}
}
