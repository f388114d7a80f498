/*
 * Writes the sub-blocks checkbox state into the panel option
 * RSB_SHOW_SUB_BLOCKS_WITHOUT_CONNECTIONS through setOption, reading the box at event time, each
 * time it fires.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SubBlocksListener implements ActionListener {
    final PinTreePanel outer;

    SubBlocksListener(PinTreePanel thePanel) {
        outer = thePanel;
    }

    @Override
    public void actionPerformed(ActionEvent arg0) {
        outer.setOption(
                "RSB_SHOW_SUB_BLOCKS_WITHOUT_CONNECTIONS",
                outer.subBlocksBox.isSelected());
    }
}
