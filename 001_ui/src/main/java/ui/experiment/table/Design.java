package ui.experiment.table;

import ui.boards.widgets.ChangeEvent2;
import ui.boards.widgets.ChangeListener2;

/**
 * The part of the run was changed in the part selector of the General tab: the tab holds an edit
 * that is not applied yet.
 */
class Design implements ChangeListener2 {
    final ExpRunPropPanels owner;

    Design(ExpRunPropPanels owner) {
        this.owner = owner;
    }

    @Override
    public void valueChanged(ChangeEvent2 source) {
        // Every change counts as an edit, even a change back to the applied part.
        owner.notifyModified();
    }
}
