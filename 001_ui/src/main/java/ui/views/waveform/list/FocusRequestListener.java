/*
 * Redirects focus to the waveform canvas whenever the value list gains it, so key input goes to
 * the canvas instead of the list.
 */
package ui.views.waveform.list;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class FocusRequestListener extends FocusAdapter {
	final ValueTreeList owner;

	FocusRequestListener(ValueTreeList owner) {
		super();
		this.owner = owner;
	}
	
	public void focusGained(FocusEvent e) {
		owner.waveform.getCanvas().requestFocus();
	}
}
