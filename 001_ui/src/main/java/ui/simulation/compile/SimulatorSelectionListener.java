/*
 * Reacts to a new simulator selection in the combo box by refreshing the stored simulator and its
 * path fields, then rebuilding the command preview.
 */
package ui.simulation.compile;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SimulatorSelectionListener implements ActionListener
{
	final CompileSimlibDialog dlg;
	
	SimulatorSelectionListener(CompileSimlibDialog dlg) {
		this.dlg = dlg;
	}
	
	@Override
	public void actionPerformed(ActionEvent ae) {
		// Need to update path when selection is changed
		dlg.refreshSimulatorPath(true);
		// Runs after the refresh so the preview is built from the newly stored simulator.
		dlg.updateCommandPreview();
	}
}
