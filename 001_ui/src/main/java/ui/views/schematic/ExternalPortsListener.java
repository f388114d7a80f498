/*
 * Writes the external-ports checkbox state into the panel option
 * RSB_SHOW_EXTERNAL_PORTS_WITHOUT_CONNECTIONS through setOption, reading the box at event time,
 * each time it fires.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExternalPortsListener implements ActionListener {
    final PinTreePanel outer;

    ExternalPortsListener(PinTreePanel thePanel) {
        outer = thePanel;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        outer.setOption(
                "RSB_SHOW_EXTERNAL_PORTS_WITHOUT_CONNECTIONS",
                outer.externalPortsBox.isSelected());
    }
}
