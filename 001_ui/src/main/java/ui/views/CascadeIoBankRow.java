package ui.views;

import ui.data.device.iobank.ConstraintHolder;

/******************************************************************************
 * Class to hold io bank data for a row for display in the tree.
 ******************************************************************************/
class CascadeIoBankRow extends CascadeRow
{
    CascadeIoBankRow(DciCascadeView owner, ConstraintHolder bank)
    {
        super(owner, bank);
        this.owner = owner;
    }

    /***
     * returns the cell data for this row at the position.  delegates to the owner's getCellValue method
     * @param column table column
     * @return cell value
     */
    @Override
    public Object getValueAt(int column)
    {
        // All bank rows share one set of column rules, kept in the view.
        return owner.getCellValue(bank, column);
    }

    final DciCascadeView owner;
}
