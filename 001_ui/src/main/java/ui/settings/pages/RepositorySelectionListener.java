/*
 * Forwards repository list selection changes to the list panel, which then shows the selected
 * repository's IPs. Events are skipped while the selection is still adjusting, so each settled
 * change triggers one update.
 */
package ui.settings.pages;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class RepositorySelectionListener implements ListSelectionListener {

        final RepositorySettingsPage ipPanel;
        final RepositoryListPanel listPanel;

        RepositorySelectionListener(RepositoryListPanel listPanel, RepositorySettingsPage ipPanel) {
            this.listPanel = listPanel;
            this.ipPanel = ipPanel;
        }

        @Override
        public void valueChanged(ListSelectionEvent e) {
            if (e.getValueIsAdjusting()) {
                return;
            }

            listPanel.onRepositorySelected();
        }
    }
