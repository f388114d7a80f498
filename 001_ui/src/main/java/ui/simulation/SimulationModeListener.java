/*
 * Reacts to a change in the simulation-mode combo, but only for a Verilog target that is not a
 * ModelSim target. In behavioral mode it disables the type combo and its Functional and Timing
 * entries and resets the type to index 0. In the other modes it re-enables them.
 */
package ui.simulation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SimulationModeListener implements ActionListener {
    final SimulationRunDialog owner;

    SimulationModeListener(SimulationRunDialog owner_) {
        owner = owner_;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (owner.project.isVerilogTarget() && !owner.project.isModelSimTarget()) {
            owner.timingButton.setEnabled(!owner.isBehavioralMode());
            owner.functionalButton.setEnabled(!owner.isBehavioralMode());
            owner.typeBox.setEnabled(!owner.isBehavioralMode());
            if (owner.isBehavioralMode())
                owner.typeBox.setSelectedIndex(0);
        }
    }
}
