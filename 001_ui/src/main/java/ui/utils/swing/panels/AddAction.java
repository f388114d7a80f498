package ui.utils.swing.panels;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import ui.resources.ResourceHelper;

/** Add action. */
class AddAction extends AbstractAction {
    /** Owner. */
    final ListEditorBase owner;

    /**
     * Create a new the add action.
     *
     * @param owner Owner
     */
    AddAction(ListEditorBase owner) {
        this.owner = owner;

        putValue(Action.NAME, "Add...");
        putValue(Action.SHORT_DESCRIPTION, "Add...");
        putValue(Action.LONG_DESCRIPTION, ResourceHelper.getResourceDescription(owner.getAddDescription()));
        // Needs addButton to exist; the icon and enabled state are copied once and do not follow
        // the button afterward.
        putValue(Action.SMALL_ICON, owner.addButton.getIcon());
        setEnabled(owner.addButton.isEnabled());
    }

    /**
     * Trigered by menu selection.
     *
     * @param e Action event
     */
    @Override
    public void actionPerformed(ActionEvent e) {
        owner.onAdd();
        // Buttons are refreshed because adding changes the row count.
        owner.updateButtons();
    }
}
