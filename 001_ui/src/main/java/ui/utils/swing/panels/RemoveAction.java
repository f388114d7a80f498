package ui.utils.swing.panels;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.resources.ResourceHelper;

/** Remove action. */
class RemoveAction extends AbstractAction {
    /** Owner. */
    final ListEditorBase owner;

    /**
     * Create a new the remove action.
     *
     * @param owner Owner
     */
    RemoveAction(ListEditorBase owner) {
        this.owner = owner;

        putValue(Action.NAME, "Remove");
        putValue(Action.SHORT_DESCRIPTION, "Remove");
        putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(owner.getRemoveDescription()));
        // Needs removeButton to exist; the icon and enabled state are copied once and do not
        // follow the button afterward.
        putValue(Action.SMALL_ICON, owner.removeButton.getIcon());
        setEnabled(owner.removeButton.isEnabled());
    }

    /**
     * Trigered by menu selection.
     *
     * @param e Action event
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onRemove();
        // Buttons are refreshed because removal changes the row count and selection.
        owner.updateButtons();
    }
}
