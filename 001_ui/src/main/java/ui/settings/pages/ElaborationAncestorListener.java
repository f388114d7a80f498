/*
 * Keeps the elaboration panel's change state in step whenever the panel is added to a displayed
 * hierarchy. Unless edits are pending, tabEnabled copies the Apply button's enabled state, and
 * then updateState sets or clears the changed flag. Removal and moves are ignored.
 */
package ui.settings.pages;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class ElaborationAncestorListener implements AncestorListener {

        final ElaborationSettingsPanel elaborationPanel;

        ElaborationAncestorListener(ElaborationSettingsPanel elaborationPanel) {
            this.elaborationPanel = elaborationPanel;
        }

        @Override
        public void ancestorAdded(AncestorEvent event) {

            // Without pending changes, take over the enabled state of the tab toggle
            if (!elaborationPanel.dirty) {
                elaborationPanel.tabEnabled = elaborationPanel.context.getApplyButton().isEnabled();
            }
            elaborationPanel.updateState();
        }

        @Override
        public void ancestorRemoved(AncestorEvent event) {
        }

        @Override
        public void ancestorMoved(AncestorEvent event) {
        }

    }
