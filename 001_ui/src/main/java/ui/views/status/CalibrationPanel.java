/*
 * Shows a two-column, read-only table of stage names and statuses taken from the chart view given
 * to the constructor. The constructor stores the view and its calibration data, builds the model
 * from the view's stage pairs, creates the table and its scrolling holder, and then sizes the
 * columns. The table offers an export popup, and the holder hands the same table to its base as
 * the filterable list. cleanup drops the model, view and data references before running the base
 * cleanup.
 */
package ui.views.status;

import java.awt.BorderLayout;
import java.util.ArrayList;

import javax.swing.JTable;

import ui.data.labtools.calibration.CalibrationData;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkListener;
import ui.frmwork.resources.Resource;
import ui.utils.collections.tuples.Pair;
import ui.utils.table.BaseTable;
import ui.utils.table.TableHelper;
import ui.utils.swing.panels.LayoutPanel;

public class CalibrationPanel extends LayoutPanel implements FrameworkListener {
    static final String[] columnNames = new String[]{"Stage", "Status"};
    MarginsChartView context;
    private CalibrationTableModel tableModel;
    BaseTable table;
    private CalibrationData calibrationData;
    private ArrayList<Pair<String, String>> stageStatuses;

    public CalibrationPanel(MarginsChartView context) {
        this.context = context;
        this.calibrationData = this.context.getData();
        this.setLayout(new BorderLayout());
        // Runs only after context and calibrationData are set, since createTableModel reads both
        // of them.
        this.initTable();
        this.installListeners();
    }

    private void initTable() {
        this.tableModel = this.createTableModel();
        String caption = "Calibration Table";
        // The table must be assigned before the holder is built, because the holder's constructor
        // reads calibrationPanel.table to fill its scroll pane.
        this.table = new CalibrationTable(this, this.tableModel, (Resource)null);
        this.add(new CalibrationTableHolder(this, (Resource)null));
        this.table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        TableHelper.fitAllColumns(this.table);
    }

    private void installListeners() {
        ConfigRegistry.getInstance();
    }

    private CalibrationTableModel createTableModel() {
        if(this.context != null) {
            // Without a view the model gets an empty list, so the table shows zero rows.
            this.stageStatuses = this.context.stagePairs();
        } else {
            this.stageStatuses = new ArrayList<>();
        }

        int rowCount = 0;
        if(this.calibrationData != null) {
            rowCount = this.calibrationData.getStageCount();
        }

        return new CalibrationTableModel(this, rowCount, this.stageStatuses);
    }

    @Override
    public void onEvent(ConfigNotification e) {
    }

    @Override
    public void cleanup() {
        this.tableModel = null;
        this.context = null;
        this.calibrationData = null;
        super.cleanup();
    }


}
