/*
 * Calls the general page's reloadHost each time a key is released in the custom directory path
 * field.
 */
package ui.options;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DirectoryKeyListener extends KeyAdapter {
	final GeneralSettings owner;
	DirectoryKeyListener(GeneralSettings host) {
		owner = host;
	}

	@Override
	public void keyReleased(KeyEvent event) {
		owner.reloadHost();
	}
}
