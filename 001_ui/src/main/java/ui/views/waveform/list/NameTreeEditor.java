package ui.views.waveform.list;

import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renames a wave object in the name tree: editing starts on the rename command or on a triple
 * click, never while the view is locked; the new name reaches the executive through the node (see
 * RenamableNameNode).
 */
class NameTreeEditor extends DefaultTreeCellEditor {
    final NameTreePanel owner;

    NameTreeEditor(JTree tree, NameTreePanel owner, DefaultTreeCellRenderer renderer) {
        super(tree, renderer);
        this.owner = owner;
    }

    @Override
    public boolean isCellEditable(EventObject event) {
        // Checked first, so neither a click nor the rename command edits a locked or read-only
        // view.
        if (owner.waveform == null || owner.waveform.isLocked() || !owner.waveform.isEditable()) {
            return false;
        }
        if (event instanceof MouseEvent) {
            // Fewer than three clicks never start editing, which leaves single and double clicks
            // for selection.
            return ((MouseEvent) event).getClickCount() >= 3 && super.isCellEditable(event);
        }
        // A null event is an edit started by code, such as the rename command through
        // startEditingAtPath.
        return event == null || super.isCellEditable(event);
    }
}
