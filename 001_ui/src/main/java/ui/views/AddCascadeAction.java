package ui.views;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import ui.data.device.iobank.ConstraintHolder;
import ui.strings.Strings2;
import ui.text.lookup.ResourceText;
import ui.utils.table.DataTable;
import ui.utils.swing.CustomOptionPane;
import ui.views.dcicascade.CreateDciCascade;

/***
 * action for adding a dci cascade
 */
class AddCascadeAction extends AbstractAction
{
    /****
     * construct the action
     */
    AddCascadeAction(DciCascadeView owner)
    {
        super();
        this.owner = owner;

        putValue(Action.NAME, "Add DCI Cascade");
        putValue(Action.SHORT_DESCRIPTION, "Add DCI Cascade");
        putValue(Action.LONG_DESCRIPTION, ResourceText.getResourceDescription(Strings2.DeviceConstraintsView_ADD_DCI_CASCADE));
    }

    /***
     * create a DCI Cascade
     */
    @Override
    public void actionPerformed(ActionEvent event)
    {
        // tell the user if fewer than two io banks are selected
        Collection allBanks = owner.editor.getConstraintData().getSelection().
            getSelected(ConstraintHolder.class);
        // With fewer than two selected banks, the user gets a message and nothing changes.
        if (allBanks == null || allBanks.size() <= 1)
        {
            CustomOptionPane.showTextDialog(
                owner.tree, "Please select at least two I/O banks to create a DCI Cascade.",
                "Create DCI Cascade", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        // launch the dialog with master and slave candidates.
        List<ConstraintHolder> banks = new ArrayList<>(allBanks);
        ConstraintHolder master = null;

        // base the default master candidate on the selected row in the tree.
        // set to the selection if it is a selected bank row,
        // else set to the first bank in the list.
        DataTable table = ((CascadeTree)owner.tree).getTreeTable();
        // The anchor is the row the current selection was last extended from.
        int selIndex = table.getSelectionModel().getAnchorSelectionIndex();
        CascadeRow selectedRow = (CascadeRow)table.getRowAt(selIndex);
        // The selected row's bank becomes the default master only if the row is a bank row and
        // that bank is among the selected ones. Otherwise the first bank in selection order is
        // used.
        master = selectedRow instanceof CascadeIoBankRow &&
            allBanks.contains(selectedRow.bank) ? selectedRow.bank : banks.get(0);

        // build these lists to pass to the dialog
        banks.remove(master);

        // now launch the dialog for interactive determination of details
        AddCascadeDialog dlg = new AddCascadeDialog(owner, master, banks);
        dlg.showDialog();

        // process the results
        if (dlg.isOK())
        {
            // The dialog may have swapped the master, so both values are read back from it. On
            // cancel nothing is committed.
            master = dlg.getMaster();
            List<ConstraintHolder> slaves = dlg.getSlaves();

            new CreateDciCascade(
                owner.editor.getDeviceView(), master, slaves).runWithHandling();
        }
    }

    final DciCascadeView owner;
}
