/*
 * On a change of simulation set, replaces the top module field text with the new set's RTL top
 * module, overwriting anything typed into the field.
 */
package ui.simulation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.rtl.AddrBlockSet;

class SimulationSetListener implements ActionListener {
    final SimulationRunDialog owner;

    SimulationSetListener(SimulationRunDialog owner_) {
        owner = owner_;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        AddrBlockSet rtls = owner.getSimulationSet().getRtlSet();
        String topLevelModuleName = rtls.getTopModule();
        owner.topModuleField.setText(topLevelModuleName);
    }
}
