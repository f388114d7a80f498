/*
 * Writes the unconnected-pins checkbox state into the panel option RSB_SHOW_UNCONNECTED_BLOCK_PINS
 * through setOption, reading the box at event time, each time it fires.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UnconnectedPinsListener implements ActionListener {
    final PinTreePanel outer;

    UnconnectedPinsListener(PinTreePanel thePanel) {
        outer = thePanel;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        outer.setOption(
                "RSB_SHOW_UNCONNECTED_BLOCK_PINS",
                outer.unconnectedPinsBox.isSelected());
    }
}
