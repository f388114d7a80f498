/*
 * On every item state change, enables the XHubStorePage proxy fields whenever the no-proxy button
 * is not selected.
 */
package ui.settings.pages;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class InvertedCheckListener implements ItemListener {
	final XHubStorePage owner;

	InvertedCheckListener(XHubStorePage owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		owner
				.setProxyFieldsEnabled(!owner.noProxyButton.isSelected());
	}
}
