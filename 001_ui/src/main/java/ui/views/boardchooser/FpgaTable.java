/*
 * Single-selection table of parts whose rows come from a PartTableModel built around a
 * BoardSource, with a popup offering spreadsheet export. update refreshes the unwrapped model
 * while keeping the column preferences and the selected part. findRow and getPartAt translate
 * between view rows and parts through the model wrappers.
 */
package ui.views.boardchooser;

import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TableUtils;

import java.util.Comparator;

import javax.swing.Action;
import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;

import ui.actions3.MenuItem;
import ui.actions3.PopupMenu;
import ui.data.device.part.Part;
import ui.frmwork.resources.Resource;
import ui.resources.ResourceHelper;
import ui.utils.StringUtils2;
import ui.utils.table.BaseTable;
import ui.utils.table.TableHelper;

public class FpgaTable extends BaseTable implements Refreshable {
    private BoardSource owner;

    /**
     * initTable runs before the model is set, and refreshWrappers runs last, after the model and
     * popup are in place.
     */
    public FpgaTable(BoardSource boardSource, Resource resource) {
        super(resource);
        this.owner = boardSource;
        initTable();
        setModel(new PartTableModel(this, this.owner));
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        installPopup();
        TableHelper.refreshWrappers(this);
    }

    public Part getSelectedPart() {
        int selectedRow = getSelectedRow();
        return (selectedRow >= 0) ? getPartAt(selectedRow) : null;
    }

    @Override
    public void refreshSort() {
        getSortSupport().resort();
        int sr = this.getSelectedRow();
        if (sr >= 0)
            scrollRowToVisible(sr);
    }

    /**
     * Saves the table preference by name and the selected part, then updates the actual model
     * beneath the wrappers. It then reselects that part by equality, or clears the selection if
     * the part is gone, and finally restores the preference.
     */
    @Override
    public void update() {
        String inital_pref = TableUtils.getTablePreferenceByName(this);
        Part part = getSelectedPart();

        Refreshable actualModel = (Refreshable) TableModelWrapperUtils.getActualTableModel(this.getModel());
        actualModel.update();

        int rowPart;
        if ((rowPart = this.findRow(part)) >= 0) {
            this.selectRow(rowPart);
            this.scrollRowToVisible(rowPart);
        } else {
            this.clearSelection();
        }
        TableUtils.setTablePreferenceByName(this, inital_pref);
    }

    @Override
    public void reset() {
        this.update();
    }

    /**
     * rowPart is a view row; it is converted to the actual model row before lookup, so sorting
     * does not change which part is returned.
     */
    public Part getPartAt(int rowPart) {
        PartTableModel partTableModel = TableHelper.getActualModelOf(this, PartTableModel.class);
        return partTableModel.getPartAt(TableHelper.toActualRow(this, rowPart));
    }

    /**
     * Linear scan over the view rows using equals; it returns a view row, or -1 for a null or
     * absent part.
     */
    public int findRow(Part part) {
        if (part != null) {
            int n = this.getRowCount();
            for (int i = 0; i < n; i++) {
                if (part.equals(this.getPartAt(i))) {
                    return i;
                }
            }
        }
        return -1;
    }

    @Override
    protected Comparator getDefaultComparator() {
        return StringUtils2.toStringComparator();
    }

    private void installPopup() {
        Action abstractAction = new ExportAction(this);
        String s = "Export to Spreadsheet";
        Resource resource = null;
        abstractAction.putValue("Name", s + "...");
        abstractAction.putValue("ShortDescription", "Export to Spreadsheet");
        abstractAction.putValue("LongDescription", ResourceHelper.getResourceDescription(resource));

        JPopupMenu jPopupMenu = new PopupMenu();

        MenuItem menuItem = new MenuItem(abstractAction, resource);
        // The enabled state is set once here, from the row count at the moment the popup is
        // installed.
        menuItem.setEnabled(getRowCount() > 0);
        jPopupMenu.add(menuItem);

        this.setComponentPopupMenu(jPopupMenu);
    }
}
