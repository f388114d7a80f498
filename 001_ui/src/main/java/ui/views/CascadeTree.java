package ui.views;

import com.jidesoft.grid.SortableTable;

import javax.swing.JPopupMenu;

import ui.actions3.MenuItem;
import ui.boards.widgets.BaseTreeTableView;
import ui.data.prefs.DataObject;
import ui.strings.Strings2;
import ui.utils.table.TableHelper;
import ui.utils.table.ExpandableTableRow;

/******************************************************************************
 * The tree view displayed in the left hand UI of the DCI Cascades editor
 ******************************************************************************/
class CascadeTree extends BaseTreeTableView<FloorplanView, CascadeTreeTable, CascadeTreeModel>
{
    /***
     * Construct the instance
     *
     * @param owner view owning the tree
     */
    CascadeTree(DciCascadeView owner)
    {
        // set before the superclass constructor, which calls createTable
        this.owner = owner;
        // The tree is bound to the device view of the owning editor.
        super(owner.editor.getDeviceView(), true,
            Strings2.DeviceConstraintsView_DCI_CASCADE_IO_BANK_TREE);
    }

    /***
     * there are no default actions taken when tree selection changes
     */
    @Override
    public void onSelectionChanged()
    {
    }

    /***
     * adds the cascade actions to the context menu
     *
     * @param menu owning menu
     */
    @Override
    protected void populateMenu(JPopupMenu menu)
    {
        // New action instances are created each time the menu is built.
        owner.editor.buildPopupMenu(menu, new MenuItem[] {
            new MenuItem(new AddCascadeAction(owner),
                Strings2.DeviceConstraintsView_ADD_DCI_CASCADE),

            new MenuItem(new RemoveIoBanksAction(owner),
                Strings2.DeviceConstraintsView_REMOVE_IO_BANKS) });
    }

    /***
     * builds and populates the table
     *
     * @return the DCI cascade tree table
     */
    @Override
    protected SortableTable createTable()
    {
        // Both fields refer to the same table.
        treeTable = table = new CascadeTreeTable(owner);
        // install the manually populated tree model
        setTableModel(new CascadeTreeModel(owner));

        // All cascades start fully expanded.
        treeTable.expandAll();
        TableHelper.refreshWrappersFlag(treeTable, false);
        return treeTable;
    }

    /***
     * updates tree content
     */
    public final void refresh()
    {
        // The model rebuilds its rows from the current cascade data.
        treeModel.refresh();
    }

    final DciCascadeView owner;
}
