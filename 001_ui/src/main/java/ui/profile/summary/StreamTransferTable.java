/*
 * Table panel for kernel-to-kernel streams. The constructor indexes each record's source name
 * "<CU>/<port>" as a PortRef keyed by the full name, then creates the table model and calls
 * finishSetup. getRowKey turns a row into that PortRef through the record's source name.
 * createTable builds a StreamTransferRenderer, stores it in tableView, and that same object is
 * returned as the filterable list.
 */
package ui.profile.summary;

import com.jidesoft.grid.SortableTable;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.table.AbstractTableModel;

import ui.boards.table.FilterableList;
import ui.data.prefs.DataObject;
import ui.data.device.ComputeUnitInfo;
import ui.data.device.model.StreamTransferList;
import ui.data.device.ProfileData2;
import ui.data.device.StreamTransferRecord;
import ui.icons.IconSet;
import ui.utils.table.BaseTable;
import ui.design.model.system.PortRef;

//
// Stream Transfers:  Kernel-to-kernel data streams table
//
class StreamTransferTable extends ProfileTablePanel {
    private StreamSummaryTableModel tableModel;
    StreamTransferList profileData;
    private Map<String, PortRef> streamByName;

    public StreamTransferTable(ProfileData2 model2, StreamTransferList data) {
        super(model2, null);
        String tableName = "Stream Transfer Table";
        this.profileData = data;

        // load map
        streamByName = new HashMap<>();

        if (profileData != null) {
            for (StreamTransferRecord entry : profileData.getEntriesList()) {
                // format is <CU>/MASTERPORT
                String name = entry.getSource().getName();
                // Only the first record for each source name is indexed, and names without '/' are
                // skipped, so getRowKey returns null for them. "cu1/port0" splits at the first
                // slash into CU "cu1" and port "port0"; "a/b/c" gives "a" and "b/c".
                if (!streamByName.containsKey(name) && name.contains("/")) {
                    String cuName = name.substring(0, name.indexOf('/'));
                    String portName = name.substring(name.indexOf('/') + 1);
                    ComputeUnitInfo info = ComputeUnitInfo.newBuilder().setName(cuName).build();
                    PortRef portRef = new PortRef(info, portName);
                    streamByName.put(name, portRef);
                }
            }
        }

        // create the table model & table
        tableModel = new StreamSummaryTableModel(this);
        // The port map is filled before the model is installed and finishSetup runs.
        setModel(tableModel);
        
        finishSetup();
    }

    // definition of table to be generated
    @Override
    public ReportType getTableType() {
        return ReportType.STREAM_TRANSFER;
    }

    @Override
    protected AbstractTableModel getTableModel() {
        return tableModel;
    }

    @Override
    public void refresh(Iterator iterator) {
        tableModel.refresh(iterator);
    }

    @Override
    public DataObject getRowKey(int row) {
        // The row index is used directly as an index into the record list, and profileData must be
        // non-null here.
        String name = profileData.getEntry(row).getSource().getName();
        return streamByName.get(name);
    }

    @Override
    public Icon getRowIcon(DataObject rowKey) {
        return IconSet.VITIS_IDE_FUNCTION_ARGUMENT.getIcon();
    }

    @Override
    protected BaseTable createTable() {
        tableView = new StreamTransferRenderer(this, getResource());
        return tableView;
    }

    @Override
    public FilterableList getFilterableList() {
        return tableView;
    }

    @Override
    protected SortableTable createSortableTable() {
        // Each call builds a new renderer and replaces tableView, which getFilterableList then
        // returns.
        return createTable();
    }
}
