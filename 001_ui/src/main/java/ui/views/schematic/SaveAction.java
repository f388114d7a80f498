/*
 * Action listener that answers every action event by calling the view's queryWithMode with "save"
 * and "rsb.save".
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SaveAction implements ActionListener {

    final SchematicView controller;

	SaveAction(SchematicView controller) {
		this.controller = controller;
	}

	public void actionPerformed(ActionEvent e) {
    	controller.queryWithMode("save", "rsb.save");
    }

}
