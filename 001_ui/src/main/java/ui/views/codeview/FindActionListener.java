/*
 * Runs find in the report view's editor and then hands focus back to the view.
 */
package ui.views.codeview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import ui.utils.swing.ComponentUtils;
import ui.utils.swing.button.ParamWidget;
import ui.views.editor.actions.CodeEditorBase;

class FindActionListener implements ActionListener {
    final ReportDetailView panel;

    FindActionListener(ReportDetailView panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        CodeEditorBase editor = panel.textEditor;

        if (editor == null) {
            // With no editor, nothing happens and focus is not moved.
            return;
        }
        // Presses from a toolbar ParamWidget step to the next match once a search is active;
        // presses from any other source always start a new find.
        if (e.getSource() instanceof ParamWidget) {
            if (editor.isFindActive()) {
                editor.findNext();
            } else {
                editor.find();
            }
        } else {
            editor.find();
        }
        SwingUtilities.invokeLater(() -> ComponentUtils.focusComponent(panel));
    }
}
