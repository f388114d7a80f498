package ui.utils.swing.panels;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.resources.ResourceHelper;

/** Edit action. */
class EditAction extends AbstractAction {
    /** Owner. */
    final ListEditorBase owner;

    /**
     * Create a new the edit action.
     *
     * @param owner Owner
     */
    EditAction(ListEditorBase owner) {
        this.owner = owner;

        putValue(Action.NAME, "Edit...");
        putValue(Action.SHORT_DESCRIPTION, "Edit...");
        putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(owner.getEditDescription()));
        // Needs editButton to exist; the icon and enabled state are copied once and do not follow
        // the button afterward.
        putValue(Action.SMALL_ICON, owner.editButton.getIcon());
        setEnabled(owner.editButton.isEnabled());
    }

    /**
     * Trigered by menu selection.
     *
     * @param e Action event
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onEdit();
        // Buttons are refreshed because editing may change the elements or selection.
        owner.updateButtons();
    }
}
