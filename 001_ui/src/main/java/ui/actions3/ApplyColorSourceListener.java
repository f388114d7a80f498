/*
 * Menu action that highlights the owner's leaf cells in the highlight manager's default highlight
 * color. The color is read on each click, so a later change to that default is picked up.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.prefs.HighlightManager;

class ApplyColorSourceListener implements ActionListener {

    final HighlightManager colorSource;

    final PrimitivesPopupMenu owner;

    ApplyColorSourceListener(PrimitivesPopupMenu owner,
            HighlightManager colorSource) {
        this.owner = owner;
        this.colorSource = colorSource;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        owner.highlightLeaves(colorSource.getDefaultHighlightColor());
    }

}
