/*
 * Expand All button handler. It expands the read table and the write table when the model provided
 * one.
 */
package ui.views.calibration.margins;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExpandAllListener implements ActionListener {
    final AbstractMarginsPanel owner;

    ExpandAllListener(AbstractMarginsPanel parent) {
        owner = parent;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Only the write panel needs a null check, because createPanels always builds the read
        // one.
        owner.m_readPanel.expandAll();
        if (owner.m_writePanel != null) {
            owner.m_writePanel.expandAll();
        }
    }
}
