/*
 * Gives the FilterToggle label its click behaviour: a single click, confirmed once the delay
 * passes without a second one, opens the popup for a popup trigger and otherwise clicks the check
 * box; a double click calls onFilterRequested only when isActivatable returns true.
 */
package ui.utils.swing.checkbox;

import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

class ToggleMouseListener extends DoubleClickDetector {

    final FilterToggle owner;
    ToggleMouseListener(FilterToggle owner, int delayMs) {
        super(owner, delayMs);
        this.owner = owner;
    }

    @Override
    public void onSingleClick(MouseEvent event) {
        if (SwingUtils.isPopupTrigger(event)) {
            owner.showPopupMenu(event);
        }
        else {
            owner.checkBox.doClick();
        }
        super.onSingleClick(event);
    }

    @Override
    public void onDoubleClick(MouseEvent event) {
        if (owner.isActivatable()) {
            owner.onFilterRequested();
        }
        super.onDoubleClick(event);
    }
}
