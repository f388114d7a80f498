package ui.views;

import com.jidesoft.grid.Expandable;

import java.util.ArrayList;
import java.util.List;

import ui.data.device.iobank.ConstraintHolder;
import ui.data.iconstr.DciCascadeManager;
import ui.utils.table.TableModelBase;

/**
 * The tree columns for the DCI cascade tree are:
 * <ul>
 * <li>column 0: I/O bank </li>
 * <li>column 1: I/O standard</li>
 * <li>column 2: Vcco</li>
 * <li>column 3: Chain</li>
 * </ul>
 */
class CascadeTreeModel extends TableModelBase
{
    /***
     * construct the instance
     *
     * @param owner view owning the model
     */
    CascadeTreeModel(DciCascadeView owner)
    {
        super();
        this.owner = owner;
        // Rows are built as soon as the model exists, so owner is assigned first.
        refresh();
    }

    /***
     * column constants for the column headers.  These must match the columns
     * of DciCascadeView.getCellValue.
     */
    private static final int COLUMN_BANK = 0;
    /**
     * These indices must match the cases in DciCascadeView.getCellValue; COLUMN_COUNT follows the
     * last one.
     */
    private static final int COLUMN_IO_STANDARD = 1;
    private static final int COLUMN_VCCO = 2;
    private static final int COLUMN_CHAIN = 3;
    private static final int COLUMN_COUNT = COLUMN_CHAIN + 1;

    /**
     * translates model column to header title.
     *
     * @param column column index
     * @return header title
     */
    @Override
    public String getColumnName(int column)
    {
        switch (column)
        {
            case COLUMN_BANK:
                return "Bank";
            case COLUMN_IO_STANDARD:
                return "I/O Standard";
            case COLUMN_VCCO:
                return "VCCO";
            case COLUMN_CHAIN:
                return "Chain";

            default:
                assert false : "should never get here";
        }
        // Reached only for an unknown column, and only when assertions are off.
        return null;
    }

    /***
     * four columns is what's needed here.
     *
     * @return number of columns
     */
    @Override
    public int getColumnCount()
    {
        return COLUMN_COUNT;
    }

    /***
     * refreshes the tree by rebuilding the tree structure from the device data.
     * rows of the previous tree are reused where bank and row type match.
     */
    @Override
    public void refresh()
    {
        // keep the rows currently in the tree for reuse
        List<CascadeRow> oldBankRows = new ArrayList<>(getRows(true));

        // rebuild the model rows
        Expandable root = (Expandable)getRoot();

        // clear the table contents, the old rows have been saved
        clear();

        // build master banks and slaves, reuse the rows when possible
        List<ConstraintHolder> masters = DciCascadeManager.getMasterBanks(
            owner.editor.getConstraintData());
        for (ConstraintHolder master : masters)
        {
            // The order is each master followed by its slaves, then "Unused" last with the
            // uncascaded banks. Drop handling depends on "Unused" sitting after every cascade.
            CascadeRow masterNode = findOrCreateRow(CascadeMasterRow.class, master, root, oldBankRows);

            List<ConstraintHolder> slaveList = DciCascadeManager.getSlaveBanks(
                owner.editor.getConstraintData(), master);
            for (ConstraintHolder b : slaveList)
            {
                // Slaves under a master are DeviceViewBase rows, which is the type the
                // chain-insert logic checks for.
                findOrCreateRow(DeviceViewBase.class, b, masterNode, oldBankRows);
            }
        }

        // add the "Unused" node
        CascadeRow otherNode = findOrCreateRow(UnusedNode.class, null, root, oldBankRows);

        // add banks that aren't in a cascade
        List<ConstraintHolder> others = DciCascadeManager.getUncascadedBanks(
            owner.editor.getConstraintData());
        for (ConstraintHolder b : others)
        {
            findOrCreateRow(CascadeSlaveRow.class, b, otherNode, oldBankRows);
        }

        // The base refresh runs only after every row has been attached.
        super.refresh();
    }

    /***
     * finds a row matching the parameters.  If it doesn't exist then the row is built.
     * The row is added to the parent.
     *
     * @param rowTypeClass row type
     * @param searchKey    key for searching row cache
     * @param parent       parent row
     * @param rowCache     rows of the previous tree, may be null
     * @return desired row
     */
    private CascadeRow findOrCreateRow(Class rowTypeClass, ConstraintHolder searchKey, Expandable parent,
                                       List<CascadeRow> rowCache)
    {
        // see if it can be reused from the cache
        if (rowCache != null)
        {
            for (CascadeRow row : rowCache)
            {
                // reuse a row with the same bank and row type
                if (((row.bank != null) ? row.bank.equals(searchKey) : searchKey == null) &&
                    rowTypeClass.isInstance(row))
                {
                    parent.addChild(row);
                    return row;
                }
            }
        }

        // build a row and return it
        CascadeRow newRow = null;
        if (rowTypeClass == CascadeMasterRow.class)
        {
            newRow = new CascadeMasterRow(owner, searchKey);
        } else if (rowTypeClass == DeviceViewBase.class)
        {
            newRow = new DeviceViewBase(owner, searchKey);
        } else if (rowTypeClass == UnusedNode.class)
        {
            newRow = new UnusedNode(owner);
        } else if (rowTypeClass == CascadeSlaveRow.class)
        {
            newRow = new CascadeSlaveRow(owner, searchKey);
        }

        // Only the four row types above can be built.
        assert newRow != null : "unknown row type";
        parent.addChild(newRow);
        return newRow;
    }

    final DciCascadeView owner;
}
