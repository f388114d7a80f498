package ui.views;

import ui.data.prefs.DataObject;
import ui.data.device.iobank.ConstraintHolder;
import ui.utils.table.ExpandableTableRow;

/******************************************************************************
 * Base row of the DCI cascade tree, optionally bound to an io bank.
 ******************************************************************************/
abstract class CascadeRow extends ExpandableTableRow
{
    /**
     * construct a row without an io bank
     */
    CascadeRow(DciCascadeView owner)
    {
        // Rows without a bank are structural nodes, such as the unused node. getSourceRow returns
        // null for them.
        this(owner, null);
    }

    /***
     * construct a row for an io bank
     * @param bank io bank for the row
     */
    CascadeRow(DciCascadeView owner, ConstraintHolder bank)
    {
        super();
        this.owner = owner;
        this.bank = bank;
    }

    /***
     * fetches information associated with the column
     * @param column the column to use
     * @return cell object at the column
     */
    @Override
    abstract public Object getValueAt(int column);

    /***
     * fetches the text label representation of the node
     * @param forCopyText flag for text type
     * @return node label
     */
    @Override
    public String getLabel(boolean forCopyText)
    {
        // Rows supply no label text of their own; cells come from getValueAt.
        return null;
    }

    /***
     * fetches the cell data
     * @param column column data
     * @return cell data
     */
    @Override
    public Object getCellValue(int column)
    {
        // Cell values always come from the subclass's getValueAt.
        return getValueAt(column);
    }

    /***
     * fetches the data source
     * @return the source
     */
    @Override
    public DataObject getSourceRow()
    {
        return bank;
    }

    protected ConstraintHolder bank;
    final DciCascadeView owner;
}
