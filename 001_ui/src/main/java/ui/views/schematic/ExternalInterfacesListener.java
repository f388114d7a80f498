/*
 * Writes the external-interfaces checkbox state into the panel option
 * RSB_SHOW_EXTERNAL_INTERFACES_WITHOUT_CONNECTIONS through setOption, reading the box at event
 * time, each time it fires.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExternalInterfacesListener implements ActionListener {
    final PinTreePanel outer;

    ExternalInterfacesListener(PinTreePanel thePanel) {
        outer = thePanel;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        outer.setOption(
                "RSB_SHOW_EXTERNAL_INTERFACES_WITHOUT_CONNECTIONS",
                outer.externalInterfacesBox.isSelected());
    }
}
