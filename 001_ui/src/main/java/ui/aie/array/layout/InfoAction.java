/*
 * When the Info toggle is clicked, turns the container's table split on or off to match the
 * button's selected state, read at event time.
 */
package ui.aie.array.layout;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.utils.swing.button.ParamWidget;

class InfoAction extends AbstractAction {

    final ParamWidget button;
    final ArrayViewPanel panel;

    InfoAction(ArrayViewPanel panel, ParamWidget button) {
        this.panel = panel;
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        panel.owner.setSplitEnabled(button.isSelected());
    }
}
