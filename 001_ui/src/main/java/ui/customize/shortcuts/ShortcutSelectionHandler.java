/*
 * Listener that re-runs the editor's updateEditable on every list selection event, including
 * intermediate adjusting ones.
 */
package ui.customize.shortcuts;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Handles selection changes in the shortcut list.
 */
class ShortcutSelectionHandler implements ListSelectionListener {
    final ShortcutEditorPanel editor;

    ShortcutSelectionHandler(final ShortcutEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public void valueChanged(final ListSelectionEvent e) {
        this.editor.updateEditable();
    }
}
