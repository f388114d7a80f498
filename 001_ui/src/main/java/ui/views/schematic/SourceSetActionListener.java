/*
 * Watches the source set box and, when the selected item is the "Create Simulation Set..." string
 * (matched ignoring case), asks the box to prompt for a new set. ConstraintSet selections are
 * ignored.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SourceSetActionListener implements ActionListener {

	final CreateBlockDesignDialog dialog;
	final SourceSetComboBox sourceSetBox;

	SourceSetActionListener(SourceSetComboBox sourceSetBox, CreateBlockDesignDialog dialog) {
		this.sourceSetBox = sourceSetBox;
		this.dialog = dialog;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		if (sourceSetBox.getSelectedItem() instanceof String) {
			String selection = (String) sourceSetBox.getSelectedItem();

			if (selection.equalsIgnoreCase("Create Simulation Set...")) {
				sourceSetBox.createSimulationSet();
			}
		}
	}
}
