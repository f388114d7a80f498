package ui.utils.swing.panels;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.resources.ResourceHelper;

/** Move down action. */
class MoveDownAction extends AbstractAction {
    /** Owner. */
    final ListEditorBase owner;

    /**
     * Create a new the move down action.
     *
     * @param owner Owner
     */
    MoveDownAction(ListEditorBase owner) {
        this.owner = owner;

        putValue(Action.NAME, "Move Down");
        putValue(Action.SHORT_DESCRIPTION, "Move down");
        putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(owner.getMoveDownDescription()));
        // Needs moveDownButton to exist; the icon and enabled state are copied once and do not
        // follow the button afterward.
        putValue(Action.SMALL_ICON, owner.moveDownButton.getIcon());
        setEnabled(owner.moveDownButton.isEnabled());
    }

    /**
     * Trigered by menu selection.
     *
     * @param e Action event
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onMoveDown();
        // Buttons are refreshed so the move state follows the moved selection.
        owner.updateButtons();
    }

}
