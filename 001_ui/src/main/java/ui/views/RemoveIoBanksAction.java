/*
 * Removes the I/O banks selected in the owning DCI cascade view's constraint editor from their
 * cascades. The selection is filtered to banks; an empty result shows an information dialog over
 * the view's tree, otherwise one DestroyDciCascade command gets the whole list.
 */
package ui.views;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import ui.data.device.iobank.ConstraintHolder;
import ui.strings.Strings2;
import ui.text.lookup.ResourceText;
import ui.utils.swing.CustomOptionPane;
import ui.views.dcicascade.DestroyDciCascade;

/***
 * action for removing the selected I/O banks from their DCI cascades
 */
class RemoveIoBanksAction extends AbstractAction
{
    /****
     * construct the action
     */
    RemoveIoBanksAction(DciCascadeView owner)
    {
        super();
        this.owner = owner;

        putValue(Action.NAME, "Remove I/O Banks");
        putValue(Action.SHORT_DESCRIPTION, "Remove I/O Banks");
        // The long description comes from resource text, while the name and tooltip are fixed
        // strings.
        putValue(Action.LONG_DESCRIPTION, ResourceText.getResourceDescription(Strings2.DeviceConstraintsView_REMOVE_IO_BANKS));
    }

    /***
     * remove the selected banks from their cascades
     */
    @Override
    public void actionPerformed(ActionEvent event)
    {
        List<ConstraintHolder> allBanks = new ArrayList<>();
        // Selected objects of other kinds are skipped, so a mixed selection removes only its
        // banks.
        for (Object item : owner.editor.getConstraintData().getSelection().getSelectedObjects())
        {
            if (item instanceof ConstraintHolder)
            {
                allBanks.add((ConstraintHolder) item);
            }
        }
        // With no selected bank, the user gets a message and nothing changes.
        if (allBanks.isEmpty())
        {
            CustomOptionPane.showTextDialog(
                owner.tree, "Please select at least one I/O bank to remove from its DCI Cascade.",
                "Remove I/O Banks", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // All collected banks go to a single command, run with its handling.
        new DestroyDciCascade(owner.editor.getDeviceView(), allBanks).runWithHandling();
    }

    final DciCascadeView owner;
}
