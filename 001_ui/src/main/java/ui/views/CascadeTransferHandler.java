package ui.views;

import com.jidesoft.grid.Row;

import java.awt.Color;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JTable;

import ui.data.prefs.ActionSource;
import ui.data.prefs.BaseTransferHandler;
import ui.data.prefs.CellSelection;
import ui.data.prefs.ItemTransferable;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.iconstr.DciCascadeManager;
import ui.utils.table.DataTable;

/***
 * Transfer handler for drag and drop of io banks in the DCI cascade tree.
 */
class CascadeTransferHandler extends BaseTransferHandler
{
    /***
     * construct the instance
     *
     * @param owner the view
     */
    CascadeTransferHandler(DciCascadeView owner)
    {
        super();
        this.owner = owner;
    }

    /***
     * we support copy and move
     *
     * @param c ignored component
     * @return allowed actions
     */
    @Override
    public int getSourceActions(JComponent c)
    {
        // Both copy and move are offered; what a drop does is decided in handleDrop.
        return MOVE | COPY;
    }

    /***
     * set the drag and drop feedback in the note label, or restore the description.
     *
     * @param affectedNodeNames feedback lines, null to restore the description
     */
    void showDragFeedback(List<String> affectedNodeNames)
    {
        // set the drag and drop feedback
        if (affectedNodeNames != null)
        {
            // The label is made opaque and its text turned blue so drop feedback stands out from
            // the description.
            owner.splitPane.getLabel().setOpaque(true);
            owner.splitPane.getLabel().setForeground(Color.blue);
            StringBuilder sb = new StringBuilder();
            for (String nodeName : affectedNodeNames)
            {
                // Each affected node is shown on a line of its own.
                sb.append(nodeName).append("\n");
            }

            owner.splitPane.getLabel().setText(sb.toString());
        } else
        {
            owner.splitPane.getLabel().setOpaque(false);
            owner.splitPane.getLabel().setForeground(null);
            owner.splitPane.getLabel().setText(owner.getDescription());
        }
    }

    /***
     * reset node name display and color when drag and drop done
     *
     * @param c      table reference
     * @param t      transfer object
     * @param action transfer action
     */
    @Override
    protected void exportDone(JComponent c, Transferable t, int action)
    {
        super.exportDone(c, t, action);
        // Runs when a drag ends, dropped or cancelled, so the description always comes back.
        showDragFeedback(null);
    }

    /***
     * checks whether the drop is allowed and shows its effects as feedback.
     *
     * @param support drag and drop appraisal
     * @return true if the drop is allowed
     */
    @Override
    public boolean canImport(TransferSupport support)
    {
        // set status of drop, and appropriate visual feedback
        List<String> affectedNodeNames = new ArrayList<>();
        // This uses the same decision path as importData, so the feedback names exactly what a
        // drop would change. A refused drop restores the description.
        boolean canDrop = handleDrop(support, affectedNodeNames, true);
        showDragFeedback(canDrop ? affectedNodeNames : null);
        return canDrop;
    }

    /***
     * performs the drop.
     *
     * @param support drag and drop appraisal
     * @return true if imported, false otherwise
     */
    @Override
    public boolean importData(TransferSupport support)
    {
        // While editing is locked, drops change nothing.
        if (owner.editor.editState.isLocked())
        {
            return false;
        }

        return handleDrop(support, null, false);
    }

    /***
     * handles the drop of io banks on the tree.  this is used by canImport and importData
     *
     * @param support         drag and drop appraisal
     * @param affectedNodes   results of drop
     * @param forDropFeedback true if for drop feedback only
     * @return true if the drop is handled, false otherwise
     */
    public boolean handleDrop(TransferSupport support, List<String> affectedNodes,
                              boolean forDropFeedback)
    {
        // return affected node, blow away previous results
        if (affectedNodes == null)
        {
            // importData passes null, so a throwaway list collects the results it ignores.
            affectedNodes = new ArrayList<>();
        } else
        {
            affectedNodes.clear();
        }

        // get transfer banks from transportable
        List<ConstraintHolder> slaves = getTransferBanks(support.getTransferable());

        // set node tree and other drop dependent items
        JTable.DropLocation dropLoc = (JTable.DropLocation)support.getDropLocation();
        DataTable tableRows = ((CascadeTree)owner.tree).getTreeTable();
        CascadeRow row = (CascadeRow)tableRows.getRowAt(dropLoc.getRow());

        // The three cases differ by what is dragged and by the target. Only uncascaded banks onto
        // an uncascaded bank form a new cascade. Only cascaded banks onto "Unused" detach them. No
        // masters onto a master or an insert point moves them into a chain.
        boolean canDrop = canDropSlaves(slaves, support);
        if (canDrop)
        {
            // single master target.
            ConstraintHolder master = row.bank;

            // The target can be part of the dragged set. It is removed so it is not also its own
            // slave.
            slaves.remove(master);
            affectedNodes.addAll(
                DciCascadeManager.createCascadeChanges(owner.editor.getConstraintData(), master, slaves,
                    forDropFeedback));
        } else if (canDropOnUnused(slaves, support))
        {
            affectedNodes.addAll(
                DciCascadeManager.removeChanges(owner.editor.getConstraintData(), slaves, forDropFeedback));
        } else if (canDropOnChain(slaves, support))
        {
            // get drop target details
            ConstraintHolder master = null;
            int slavePos = -1;
            if (dropLoc.isInsertRow())
            {
                // inserted before a master or the unused node?
                if (row instanceof CascadeMasterRow || row instanceof UnusedNode)
                {
                    // append to the cascade of the row above
                    CascadeRow parent = (CascadeRow)tableRows.getRowAt(dropLoc.getRow() - 1);
                    assert parent instanceof DeviceViewBase;
                    master = ((CascadeRow)parent.getParent()).bank;
                    List<ConstraintHolder> slaveList = DciCascadeManager.getSlaveBanks(
                        owner.editor.getConstraintData(), master);
                    // Using the list size appends after the existing slaves.
                    slavePos = slaveList.size();
                } else
                {
                    assert row instanceof DeviceViewBase;
                    master = ((CascadeRow)row.getParent()).bank;
                    List<ConstraintHolder> slaveList = DciCascadeManager.getSlaveBanks(
                        owner.editor.getConstraintData(), master);
                    // Taking the slave's index places the dragged banks in front of it.
                    slavePos = slaveList.indexOf(row.bank);
                }
            } else
            {
                // else on the master node, put on beginning of slave list.
                assert row instanceof CascadeMasterRow;
                master = row.bank;
                // Dropping onto a master puts the banks at the front of its slave list.
                slavePos = 0;

            }

            assert master != null && slavePos >= 0 :
                "illegal state processing dci cascade banks in importData";
            affectedNodes.addAll(
                DciCascadeManager.moveSlaveChanges(owner.editor.getConstraintData(), slaves, master,
                    slavePos, forDropFeedback));
        } else
        {
            return false;
        }

        return true;
    }

    /***
     * build transferable from context
     *
     * @param component drag source
     * @return transferable
     */
    @Override
    protected Transferable createTransferable(JComponent component)
    {
        // transfer selected io banks
        Collection selectedBanks = owner.editor.getConstraintData().getSelection().getSelected(
            ConstraintHolder.class);
        // With no banks selected, the default transfer is used.
        if (!selectedBanks.isEmpty())
        {
            return new ItemTransferable(new ArrayList(selectedBanks));
        }
        else
        {
            return super.createTransferable(component);
        }
    }

    /***
     * tests whether uncascaded banks can be dropped onto another uncascaded bank,
     * which becomes the master of a new cascade
     *
     * @param slaves  candidates for drop
     * @param support drop destination
     * @return true if the banks can be dropped
     */
    private boolean canDropSlaves(List<ConstraintHolder> slaves, TransferSupport support)
    {
        // reject if there is nothing to drop
        if (slaves == null || slaves.isEmpty())
        {
            return false;
        }

        // reject if any of the banks is already in a cascade
        List<ConstraintHolder> unusedBanks = DciCascadeManager.getUncascadedBanks(owner.editor.getConstraintData());
        if (!unusedBanks.containsAll(slaves))
        {
            return false;
        }

        // reject if not dropped onto a row
        JTable.DropLocation dropLoc = (JTable.DropLocation)support.getDropLocation();
        if (!dropLoc.isInsertRow())
        {
            DataTable tableRows = ((CascadeTree)owner.tree).getTreeTable();
            // Rows under "Unused" are CascadeSlaveRow, so only an on-row drop onto an uncascaded
            // bank passes here.
            Row target = tableRows.getRowAt(dropLoc.getRow());

            // accept only an uncascaded bank as the target
            if (target instanceof CascadeSlaveRow)
            {
                // single master target.
                ConstraintHolder master = (ConstraintHolder)((CascadeRow)target).getSourceRow();

                // reject if the only bank moved is the target itself
                return slaves.size() != 1 || !slaves.get(0).equals(master);
            }
        }
        return false;
    }

    /***
     * method to test for the case where the user drops banks on the unused node
     *
     * @param slaves  candidates for drop
     * @param support drop destination
     * @return true if accepted
     */
    private boolean canDropOnUnused(List<ConstraintHolder> slaves, TransferSupport support)
    {
        // reject if there is nothing to drop
        if (slaves == null || slaves.isEmpty())
        {
            return false;
        }

        // only banks that are all in cascades can be detached
        List<ConstraintHolder> unusedBanks = DciCascadeManager.getUncascadedBanks(
            owner.editor.getConstraintData());
        // Any uncascaded bank in the drag refuses the whole drop; all must be in cascades.
        if (!Collections.disjoint(slaves, unusedBanks))
        {
            return false;
        }

        // reject if not dropped on the "Unused" node
        JTable.DropLocation dropLoc = (JTable.DropLocation)support.getDropLocation();
        if (!dropLoc.isInsertRow())
        {
            DataTable tableRows = ((CascadeTree)owner.tree).getTreeTable();
            Row target = tableRows.getRowAt(dropLoc.getRow());
            if (target instanceof UnusedNode)
            {
                return true;
            }
        }

        return false;
    }

    /***
     * test for valid drop in a chain.  basically if the src and destination are ok then we're good
     *
     * @param slaves  candidates for drop
     * @param support drop destination
     * @return true if ok to drop
     */
    private boolean canDropOnChain(List<ConstraintHolder> slaves, TransferSupport support)
    {
        // reject if there is nothing to drop
        if (slaves == null || slaves.isEmpty())
        {
            return false;
        }

        // masters can't be moved into a chain
        if (Collections.disjoint(slaves, DciCascadeManager.getMasterBanks(owner.editor.getConstraintData())))
        {
            JTable.DropLocation dropLoc = (JTable.DropLocation)support.getDropLocation();
            DataTable tableRows = ((CascadeTree)owner.tree).getTreeTable();
            Row target = tableRows.getRowAt(dropLoc.getRow());
            if (!dropLoc.isInsertRow())
            {
                if (target instanceof CascadeMasterRow)
                {
                    // reject if the only bank moved is the master itself
                    ConstraintHolder master = ((CascadeMasterRow)target).bank;
                    // A master can receive slaves dragged from other cascades or from "Unused",
                    // but not only itself.
                    boolean okToDrop = slaves.size() != 1 || !slaves.get(0).equals(master);
                    return okToDrop;
                }
            }
            else if (dropLoc.getRow() > 0 &&
                dropLoc.getRow() < tableRows.getRowCount())
            {
                // reject insertion among the uncascaded banks
                return !(target instanceof CascadeSlaveRow);
            }
        }
        return false;
    }

    /***
     * fetch the transferred I/O bank list from the transportable object
     *
     * @param transferable drag and drop data
     * @return io bank list or null if not transferred/error
     */
    private List<ConstraintHolder> getTransferBanks(Transferable transferable)
    {
        try
        {
            // get constraint holder list from local transfer object
            Collection slaves = CellSelection.filterByType(
                (List)transferable.getTransferData(ActionSource.ITEM_FLAVOR), ConstraintHolder.class);
            // An empty result becomes null, so callers treat both as nothing to drop.
            return slaves.isEmpty() ? null : new ArrayList<>(slaves);
        } catch (UnsupportedFlavorException e)
        {
            // Flavor and I/O failures are printed and treated as nothing to drop.
            e.printStackTrace();
        } catch (IOException e)
        {
            e.printStackTrace();
        }

        return null;
    }

    final DciCascadeView owner;
}
