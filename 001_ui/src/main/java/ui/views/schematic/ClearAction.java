/*
 * Action listener that answers every action event only by making the schematic view show its popup
 * with a handler.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ClearAction implements ActionListener {

    final SchematicView controller;

	ClearAction(SchematicView controller) {
		this.controller = controller;
	}

	public void actionPerformed(ActionEvent e) {
	    controller.showPopupWithHandler();
    }

}
