/*
 * Writes the moving-pinned checkbox state into the panel option RSB_ALLOW_MOVING_PINNED_OBJ
 * through setOption, reading the box at event time, each time it fires.
 */
package ui.views.schematic;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class MovingPinnedListener implements ActionListener {
    final PinTreePanel outer;

    MovingPinnedListener(PinTreePanel thePanel) {
        outer = thePanel;
    }
    @Override
    public void actionPerformed(ActionEvent arg0) {
        outer.setOption(
                "RSB_ALLOW_MOVING_PINNED_OBJ",
                outer.movingPinnedBox.isSelected());
    }
}
