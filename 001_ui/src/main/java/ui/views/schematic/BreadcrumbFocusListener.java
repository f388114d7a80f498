/*
 * Switches the card panel back to the breadcrumb bar card whenever the component it listens to
 * loses focus; gaining focus does nothing.
 */
package ui.views.schematic;

import java.awt.CardLayout;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

class BreadcrumbFocusListener implements FocusListener {
	final CardLayout cards;
	final SchematicView view;

	BreadcrumbFocusListener(SchematicView v, CardLayout c) {
		view = v;
		cards = c;
	}

	@Override
	public void focusGained(FocusEvent e) {
	}

	@Override
	public void focusLost(FocusEvent e) {
		cards.show(view.cardPanel, "BreadcrumbBar");
	}
}
