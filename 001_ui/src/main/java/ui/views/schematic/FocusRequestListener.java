package ui.views.schematic;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Passes focus gained by the controller on to galmevel.
 */
class FocusRequestListener extends FocusAdapter {

    final SchematicView controller;

	FocusRequestListener(SchematicView controller) {
		super();
		this.controller = controller;
	}

	public void focusGained(FocusEvent e){
        controller.galmevel.requestFocusInWindow();
    }

}
