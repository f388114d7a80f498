package ui.utils.swing.panels;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.resources.ResourceHelper;

/** Move up action. */
class MoveUpAction extends AbstractAction {
    /** Owner. */
    final ListEditorBase owner;

    /**
     * Create a new the move up action.
     *
     * @param owner Owner
     */
    MoveUpAction(ListEditorBase owner) {
        this.owner = owner;

        putValue(Action.NAME, "Move Up");
        putValue(Action.SHORT_DESCRIPTION, "Move up");
        putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(owner.getMoveUpDescription()));
        // Needs moveUpButton to exist; the icon and enabled state are copied once and do not
        // follow the button afterward.
        putValue(Action.SMALL_ICON, owner.moveUpButton.getIcon());
        setEnabled(owner.moveUpButton.isEnabled());
    }

    /**
     * Trigered by menu selection.
     *
     * @param e Action event
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onMoveUp();
        // Buttons are refreshed so the move state follows the moved selection.
        owner.updateButtons();
    }
}
