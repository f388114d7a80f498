/*
 * Copies the report view editor's selection to the clipboard when its Copy button fires, then
 * hands keyboard focus back to the view.
 */
package ui.views.codeview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.utils.swing.ComponentUtils;

class CopyActionListener implements ActionListener {
    final ReportDetailView panel;

    CopyActionListener(ReportDetailView panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (panel.textEditor != null) {
            panel.textEditor.clipboardCopy();
        }
        // Focus is handed back even when there is no editor to copy from.
        SwingUtilities.invokeLater(() -> ComponentUtils.focusComponent(panel));
    }
}
