package ui.cluster.config;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shared by the check boxes and radio buttons of the page that need nothing else: a click is an
 * edit of the page.
 */
class CommonActionListener implements ActionListener {
    final GeneralSettingsPage owner;

    CommonActionListener(GeneralSettingsPage owner) {
        this.owner = owner;
    }

    /**
     * The source is not read, so one instance serves every check box and radio button.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.notifyChanged();
    }
}
