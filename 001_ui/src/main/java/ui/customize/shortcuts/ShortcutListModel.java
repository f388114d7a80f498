/*
 * List model that reads the editor's shortcuts array live on every call instead of holding a copy.
 */
package ui.customize.shortcuts;

import javax.swing.AbstractListModel;

/**
 * List model for displaying shortcuts.
 */
@SuppressWarnings("serial")
class ShortcutListModel extends AbstractListModel {
    final ShortcutEditorPanel editor;

    ShortcutListModel(final ShortcutEditorPanel editor) {
        this.editor = editor;
    }

    @Override
    public int getSize() {
        return (this.editor.shortcuts != null) ? this.editor.shortcuts.length : 0;
    }

    @Override
    public Object getElementAt(final int index) {
        // An index at or past the end yields null rather than an exception.
        return ((this.editor.shortcuts == null) || (this.editor.shortcuts.length <= index)) ? null : this.editor.shortcuts[index];
    }
}
