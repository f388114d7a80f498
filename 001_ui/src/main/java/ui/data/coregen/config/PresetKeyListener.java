/*
 * Key listener holding the BifList it was created for; none of its three handlers, the Enter check
 * included, changes any state.
 */
package ui.data.coregen.config;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class PresetKeyListener implements KeyListener {
	final BifList owner;

	PresetKeyListener(BifList owner) {
		this.owner = owner;
	}

	@Override
	public void keyPressed(KeyEvent e) {

		if (e.getKeyCode() == KeyEvent.VK_ENTER) {
		}
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}
}
