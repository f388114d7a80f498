package ui.views;

import javax.swing.DropMode;

import ui.strings.Strings2;
import ui.utils.table.DataTable;

/******************************************************************************
 * tree table of the DCI cascades with drag and drop of io banks
 ******************************************************************************/
class CascadeTreeTable extends DataTable
{
    /***
     * construct the table, installing table specific items
     * @param owner owner view
     */
    CascadeTreeTable(DciCascadeView owner)
    {
        super(Strings2.DeviceConstraintsView_DCI_CASCADE_IO_BANK_TREE);
        this.owner = owner;

        String helpTitle = "DCI Cascade I/O Bank Tree";
        setDefaultCellRenderer(new CascadeCellRenderer(owner));

        // installs custom drag and drop
        setDragEnabled(true);
        // On-row drops serve new cascades, detaching and master targets. Insert drops place slaves
        // at a position in a chain.
        setDropMode(DropMode.ON_OR_INSERT_ROWS);
        // This handler decides every drop on this table.
        setTransferHandler(new CascadeTransferHandler(owner));
    }

    final DciCascadeView owner;
}
