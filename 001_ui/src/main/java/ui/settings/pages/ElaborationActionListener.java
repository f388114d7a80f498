package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shared by the elaboration model buttons and the load-constraints box: a click is an edit of the
 * page, which enables Apply.
 */
class ElaborationActionListener implements ActionListener {

    final ElaborationSettingsPanel owner;

    ElaborationActionListener(ElaborationSettingsPanel owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // dirty is set before updateState so that the state update sees the edit.
        owner.dirty = true;
        owner.updateState();
    }
}
