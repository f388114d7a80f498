/*
 * On every item state change, enables the XHubStorePage proxy fields exactly when the manual proxy
 * button is selected.
 */
package ui.settings.pages;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CheckListener implements ItemListener {
	final XHubStorePage owner;

	CheckListener(XHubStorePage owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		owner.setProxyFieldsEnabled(owner.manualProxyButton
				.isSelected());
	}
}
