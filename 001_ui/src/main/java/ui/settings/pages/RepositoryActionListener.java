/*
 * Marks the IP repository settings page as changed on any action from the repository list editor.
 * It reaches the page through the list panel's ipPanel field.
 */
package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class RepositoryActionListener implements ActionListener {

        final RepositorySettingsPage ipPanel;
        final RepositoryListPanel listPanel;

        RepositoryActionListener(RepositoryListPanel parent, RepositorySettingsPage ipPanel) {
            this.listPanel = parent;
            this.ipPanel = ipPanel;

        }

        @Override
        public void actionPerformed(ActionEvent e) {
            listPanel.ipPanel.notifyChanged();
        }
    }
