/*
 * Forwards every key release to an IntFieldListener; the listener gets no event details and must
 * be non-null.
 */
package ui.utils.swing.fields;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class IntKeyReleaseAdapter extends KeyAdapter {
	final IntField owner;
	final IntFieldListener listener;

	IntKeyReleaseAdapter(IntField owner, IntFieldListener listener) {
		this.owner = owner;
		this.listener = listener;
	}

	public void keyReleased(KeyEvent e) {
		this.listener.onKeyReleased();
	}
}
