package ui.menus;

import java.util.Collection;

import javax.swing.JPopupMenu;

import ui.actions3.MenuItem;
import ui.data.prefs.DataObject;
import ui.data.prefs.Netlist;
import ui.frmwork.CommandId;
import ui.views.ProjectView;

/**
 * The menu of the cells listed in a table of objects (the scratch pad): the cell items, the export
 * of the list to a spreadsheet file, and the properties that the columns of the table can show.
 */
public class ObjectMenu extends CellPopupMenu {

    public ObjectMenu(ProjectView view, Netlist netlist, Collection<? extends DataObject> cells) {
        super(view, netlist, cells);
    }

    /** Adds the items of the cells to the menu. */
    public void addItems(JPopupMenu menu) {
        buildMenu(menu);
    }

    /** See createExportItem. */
    public MenuItem getExportItem() {
        // Makes a new item on each call, enabled according to whether there are cells at that
        // moment.
        return createExportItem();
    }

    /** Shows the properties window, whose properties the columns of the table can show. */
    public MenuItem getColumnItem() {
        return createCommandItem(CommandId.PROPERTIES_WINDOW);
    }

    /** Adds the items about the properties of the cells (shown in advanced mode). */
    public void addColumnItems(JPopupMenu menu) {
        // The cells' properties come first, then the window whose properties the columns can show.
        menu.add(createPropertiesItem());
        menu.add(getColumnItem());
    }
}
