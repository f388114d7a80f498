/*
 * Marks the IP repository settings page as changed on any action from a RepositoryPanel widget. It
 * reaches the page through the panel's own ipPanel field, not the field stored here.
 */
package ui.settings.pages;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PanelActionListener2 implements ActionListener {

        final RepositorySettingsPage ipPanel;
        final RepositoryPanel parentPanel;

        PanelActionListener2(RepositoryPanel parent, RepositorySettingsPage ipPanel) {
            this.parentPanel = parent;
            this.ipPanel = ipPanel;

        }

        @Override
        public void actionPerformed(ActionEvent e) {
            parentPanel.ipPanel.notifyChanged();
        }
    }
