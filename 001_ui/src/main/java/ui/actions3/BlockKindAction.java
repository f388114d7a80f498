/*
 * Narrows the owning menu's selection to its data objects of one kind: matches are gathered first,
 * then the selection model is cleared, refilled and told of the change once.
 */
package ui.actions3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import ui.data.prefs.BlockKind;
import ui.data.prefs.DataObject;

/**
 * Narrows the selection to the objects of one kind.
 */
class BlockKindAction implements ActionListener {
    final SelectionMenu owner;
    final BlockKind kind;

    BlockKindAction(SelectionMenu owner, BlockKind kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ArrayList<Object> matches = new ArrayList<Object>();
        for (DataObject object : owner.getDataObjects()) {
            if (kind.equals(object.getDataType())) {
                matches.add(object);
            }
        }
        // Clearing comes before the add, so only the matches stay selected; with no match the
        // selection ends empty and the change still fires.
        owner.selectionModel.clearSelection();
        owner.selectionModel.add(matches.iterator(), owner);
        owner.selectionModel.fireChange(owner);
    }
}
