/*
 * Action listener that switches the card panel back to the breadcrumb bar card, whatever the
 * event's source or content.
 */
package ui.views.schematic;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowBreadcrumbListener implements ActionListener {
	final CardLayout cards;
	final SchematicView view;

	ShowBreadcrumbListener(SchematicView v, CardLayout c) {
		view = v;
		cards = c;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		cards.show(view.cardPanel, "BreadcrumbBar");
	}
}
