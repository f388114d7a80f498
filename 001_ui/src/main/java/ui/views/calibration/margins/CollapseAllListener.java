/*
 * Collapse All button handler. It collapses the read table and, when one exists, the write table
 * of the owning panel.
 */
package ui.views.calibration.margins;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CollapseAllListener implements ActionListener {
    final AbstractMarginsPanel owner;

    CollapseAllListener(AbstractMarginsPanel parent) {
        owner = parent;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The read panel is always created by createPanels. The write panel may be null.
        owner.m_readPanel.collapseAll();
        if (owner.m_writePanel != null) {
            owner.m_writePanel.collapseAll();
        }
    }
}
