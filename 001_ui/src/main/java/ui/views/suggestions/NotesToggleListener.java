/*
 * Shows or hides the owner's notes panel to match the toggle button's selected state each time the
 * toggle fires.
 */
package ui.views.suggestions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.swing.button.ParamWidget;

class NotesToggleListener implements ActionListener {

    final ParamWidget toggle;
    final SuggestionTreeTablePanel owner;

    NotesToggleListener(SuggestionTreeTablePanel model, ParamWidget toggle) {
        this.owner = model;
        this.toggle = toggle;
    }

    @Override
    public void actionPerformed(ActionEvent e) {

        // The owner leaves notesPanel null when it has no notes, so then there is nothing to show
        // or hide.
        if (owner.notesPanel != null) {
            owner.notesPanel.setVisible(toggle.isSelected());
        }
    }
}
