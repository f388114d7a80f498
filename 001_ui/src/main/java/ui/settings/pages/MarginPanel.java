/*
 * JPanel with fixed insets of 5 pixels on the top, left and bottom and 1 on the right, used to
 * frame the text styles panel.
 */
package ui.settings.pages;

import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class MarginPanel extends JPanel {
	final LanguageSettingsPage owner;
	MarginPanel(LanguageSettingsPage owner,LayoutManager lmgr) {
		super(lmgr);
		this.owner=owner;
	}
	@Override
	public Insets getInsets() {
		return new Insets(5,5,5,1);
	}
}
