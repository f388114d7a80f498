/*
 * Action listener that, on any action event, makes the view search and append to its selection.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RefreshAction implements ActionListener {

    final SchematicView controller;

	RefreshAction(SchematicView controller) {
		this.controller = controller;
	}

	public void actionPerformed(ActionEvent e) {
		controller.searchAndAppendSelection();
	}

}
