/*
 * Table panel listing compute unit utilization rows from a compute report. The constructor indexes
 * one UnitSummary per distinct compute unit name, then creates the model, installs it and applies
 * default sorting. Row data is resolved by taking the report entry at the row index and looking up
 * its summary by unit name. Data changes are forwarded to the table model.
 */
package ui.profile.summary;

import com.jidesoft.grid.SortableTable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.table.AbstractTableModel;

import ui.analysis.hardware.nodes.UnitSummary;
import ui.data.prefs.DataObject;
import ui.data.device.ComputeEntry;
import ui.data.device.ComputeReport;
import ui.data.device.ComputeUnitInfo;
import ui.data.device.ProfileData2;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.table.BaseTable;

public class ComputeUnitTable extends ProfileTablePanel {
    ComputeReport report;
    private Map<String, UnitSummary> unitDataByName;
    private SummaryTableModel tableModel;

    ComputeUnitTable(ProfileData2 device, ComputeReport report) {
        super(device, (Resource) null);
        String description = "Compute Unit Utilization Table";

        this.report = report;


        // Entries that share a compute unit name map to the summary built from the first such
        // entry; a null report leaves the map empty.
        unitDataByName = new HashMap<>();
        if (this.report != null) {
            for (ComputeEntry entry : this.report.getEntriesList()) {
                ComputeUnitInfo info = entry.getComputeUnit();
                if (!unitDataByName.containsKey(info.getName())) {
                    unitDataByName.put(info.getName(), new UnitSummary(info));
                }
            }
        }
        // The map is filled before the model is created, since the model is handed this panel.
        tableModel = new SummaryTableModel(this);

        setModel(tableModel);

        applyDefaultSorting();
    }


    @Override
    public ReportType getTableType() {
        return ReportType.CU_UTIL;
    }

    @Override
    protected AbstractTableModel getTableModel() {
        return tableModel;
    }

    @Override
    public Icon getNodeIcon(DataObject dataObject) {
        return IconSet.VITIS_IDE_COMPUTE_UNIT.getIcon();
    }

    @Override
    protected void addPopupActions(JPopupMenu popupMenu) {

    }

    @Override
    protected SortableTable createSortableTable() {
        return createTableView();
    }

    @Override
    protected BaseTable createTableView() {
        // Stores the view in the inherited tableView field as well as returning it, so later code
        // can reach the same instance.
        tableView = new ComputeUnitRendererFactory(this, getResource());
        return tableView;
    }

    @Override
    public void onDataChanged(Iterator it) {
        tableModel.refresh(it);
    }

    @Override
    public DataObject getRowData(int j) {
        // Rows with the same compute unit name resolve to the same UnitSummary object.
        ComputeUnitInfo info = report.getEntry(j).getComputeUnit();
        return unitDataByName.get(info.getName());
    }
}
