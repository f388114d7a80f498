/*
 * Shows QoS settings as a tree table with one parent row per row master. Under each master is one
 * child row for each column slave or address frame that it connects to. Each child holds an
 * ownership string derived from the forwarding strategies of the master and the target. The
 * constructor builds the rows and hides columns that do not apply to streaming or path-less
 * models; initTable and refreshRow rebuild rows later.
 */
package ui.data.coregen.axinoc.qos;

import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableColumnChooser;

import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPopupMenu;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import ui.data.prefs.DataObject;
import ui.panel.selection.table.TreeTablePanel;
import ui.strings.Strings2;
import ui.utils.swing.SwingUtils;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableHelper;
import ui.views.ProjectView;

public class QosPanel extends TreeTablePanel {

    final AxiNocModel model;

    public QosPanel(ProjectView projView, AxiNocModel model) {
		super(projView.getProject(), true, 
				Strings2.AxiNocQosPanel_TABLE);
        this.model = model;
        this.hasPaths = model.hasPaths();
        this.treeModel = new IpStatusPanel(this);
        this.rebuildRows();
        installModel(treeModel);
		String interfaceType = "Table";
        installHeaderRenderer();
        setExpandable(true);
        
        // Streaming models hide the read-side columns and, without paths, data width too. A
        // non-streaming model without paths hides the two stream sizing columns, and a
        // non-streaming model with paths keeps all of them.
        if(this.model.isStreaming()) {	
        	hideColumn(QosColumn.R_TRAFFIC_CLASS.getColumnIndex()); 
            hideColumn(QosColumn.RBW.getColumnIndex()); 
            hideColumn(QosColumn.R_AVG_BURST.getColumnIndex()); 
            if(!hasPaths)
            	hideColumn(QosColumn.DATA_WIDTH.getColumnIndex());
        }
        else if(!hasPaths) {
        	hideColumn(QosColumn.TDATA_NUM_BYTES.getColumnIndex());
        	hideColumn(QosColumn.TDEST_WIDTH.getColumnIndex());
        }
        // The average-burst and routing-group columns start hidden until
        // setBurstColumnsVisible(true) is called.
        setBurstColumnsVisible(false);
    }

    @Override
    protected void installModel(TableModel model) {
    	// Do nothing
    }
    
    boolean hasPaths; 

    private Vector<NocInterface> getColumnSlaves() {
        return model.getColumnSlaves();
    }

    private Vector<NocInterface> getRowMasters() {
        return model.getRowMasters();
    }

    boolean gbpsMode = false;
    /**
     * Only the RBW and WBW header texts switch between MB/s and Gbps; cell values are not changed.
     * When the read column lookup returns null, its header is left as it is.
     */
    public void setGbpsHeaders(boolean mode) {
        gbpsMode = mode;
        TableColumn readColumn = table.getColumnByModelIndex(QosColumn.RBW.getColumnIndex());
        if (gbpsMode) {
            if (readColumn != null) {
                readColumn.setHeaderValue("<html><center>Bandwidth<br>Read (Gbps)");
            }
            table.getColumnByModelIndex(QosColumn.WBW.getColumnIndex()).setHeaderValue("<html><center>Bandwidth<br>Write (Gbps)");
        } else {
            if (readColumn != null) {
                readColumn.setHeaderValue(QosColumn.RBW.getName());
            }
            table.getColumnByModelIndex(QosColumn.WBW.getColumnIndex()).setHeaderValue(QosColumn.WBW.getName());
        }
        table.getTableHeader().repaint();
        table.repaint();
    }

    /**
     * Showing never reveals the read average-burst column for a streaming model, which matches the
     * constructor. Only the show path calls refreshColumns, while both paths revalidate.
     */
    public void setBurstColumnsVisible(boolean mode) {
        if (mode) {
            if(!model.isStreaming()) {
            	showColumn(QosColumn.R_AVG_BURST.columnIndex); 
            }
            showColumn(QosColumn.W_AVG_BURST.columnIndex);
            showColumn(QosColumn.EXGROUP.columnIndex);
            showColumn(QosColumn.SEPARATE_GROUP.columnIndex);
            refreshColumns();
        } else {
        	hideColumn(QosColumn.R_AVG_BURST.columnIndex);
            hideColumn(QosColumn.W_AVG_BURST.columnIndex);
            hideColumn(QosColumn.EXGROUP.columnIndex);
            hideColumn(QosColumn.SEPARATE_GROUP.columnIndex);
        }
        revalidate();
    }

    public void installHeaderRenderer() {
        TableCellRenderer defaultRenderer = table.getTableHeader().getDefaultRenderer();
        table.getTableHeader().setDefaultRenderer(new TopAlignedRenderer(this, defaultRenderer));
    }

    private void hideColumn(int colIdx) {
        TableColumnChooser.hideColumn(getTableComponent(), colIdx);
    }

    private void showColumn(int colIdx) {
        TableColumnChooser.showColumn(getTableComponent(), colIdx, colIdx);
    }

    @Override
    protected SortableTable createTable() {
        // Stored in the field that setGbpsHeaders, installHeaderRenderer and StrategyCellEditor
        // read.
        table = new QosTable(this, getResource());
        table.setShowsRootHandles(true);
        return table;
    }

    @Override
    protected void populatePopupMenu(JPopupMenu m) {
    	// Do nothing
    }

    @Override
    public void clearRows() {
        if (cachedRows != null) {
            cachedRows.clear();
        }
        if (treeModel != null) {
            treeModel.clear();
        }
    }

    protected void sizeFirstColumn() {
        TableColumn firstColumn = TableHelper.getColumnAt(table, 0);
        if (firstColumn != null) {
            firstColumn.setPreferredWidth(SwingUtils.scale(250.0F));
        }
        refreshColumns();
    }

    @Override
    public Icon getIcon(DataObject dataObject) {
        return null;
    }

    public void initTable() {
        // Rows are cleared and rebuilt between beginRebuild and endRebuild, then the first column
        // is sized and every row expanded. beginRebuild is called only when the table already has
        // rows.
        if (!isEmpty()) {
            beginRebuild();
        }
        clearRows();
        rebuildRows();
        endRebuild();
        sizeFirstColumn();
        expandAll();
    }

    // Ownership of a path from the strategy of its start and its end
    private String resolveStrategy(String left, String right) {
        // Example: driver to load gives yes, load to driver gives error, and driver to driver
        // gives no. A start such as auto gives no before a driver and pending otherwise.
        switch (left) {
            case "driver":
                switch (right) {
                    case "driver": return "no";
                    case "load":   return "yes";
                    default:       return "pending";
                }
            case "load":
                switch (right) {
                    case "driver": return "error";
                    default:       return "no";
                }
            default:
                switch (right) {
                    case "driver": return "no";
                    default:       return "pending";
                }
        }
    }

    private String computeState(String rootForwarding, String rootForwardingCalc,
                                String columnForwarding, String columnForwardingCalc) {
        // An error in either calculated strategy wins over everything else.
        if (rootForwardingCalc.equals("error") || columnForwardingCalc.equals("error")) {
            return "error (calculated)";
        }

        String result = resolveStrategy(rootForwarding, columnForwarding);
        // Declared strategies are tried first, and calculated ones only when those stay pending.
        // Example: a master declared auto and calculated as driver, with a child of load: declared
        // gives pending, calculated gives yes, so the result is yes (calculated). A result still
        // pending after both gets no suffix.
        if (result.equals("pending")) {
            result = resolveStrategy(rootForwardingCalc, columnForwardingCalc);
            if (!result.equals("pending")) {
                result += " (calculated)";
            }
        }
        return result;
    }

    private void rebuildRows() {
        for (NocInterface master : getRowMasters()) {
            IpColumn row = new IpColumn(this, master, true);
            // Children are attached before computeStrategies runs, because the master's calculated
            // strategy and each child's ownership both depend on them.
            addChildRows(row);
            addRow((ExpandableTableRow)null, (ExpandableTableRow)row);
            computeStrategies(row);
        }
    }

    private void addChildRows(IpColumn row) {
        NocInterface master = row.nocInterface;
        HashMap<String, String> masterOutputs = model.getOutputs(master.getName());
        // A master with no output map gets no children.
        if (masterOutputs == null) {
            return;
        }
        for (NocInterface columnRow : getColumnSlaves()) {
            if (masterOutputs.containsKey(columnRow.getName())) {
                row.addChild(new IpColumn(this, columnRow, false));
            }
        }

        // Address frames and their labels are read by the same index, so the two lists must line
        // up. Slave children come before address-frame children.
        for (int i = 0; i < model.getAddressFrames().size(); ++i) {
            String addrFrame = model.getAddressFrames().get(i);
            if (masterOutputs.containsKey(addrFrame)) {
                row.addChild(new IpColumn(this, addrFrame, model.getAddressFrameLabels().get(i)));
            }
        }
    }

    private void computeStrategies(IpColumn row) {
        NocInterface master = row.nocInterface;
        // A master without INI strategy counts as driver.
        String masterForwarding = master.isIniStrategy() ? model.getMasterStrategy(master) : "driver";
        String masterForwardingCalc = masterForwarding;

        // For an auto master without computed strategies, more than one child makes it a driver;
        // with zero or one child it stays auto, which resolveStrategy handles in its default
        // branch. A load master with more than one child is an error.
        if (masterForwardingCalc.equals("auto")) {
            if (model.hasComputedStrategies()) {
                masterForwardingCalc =  master.getComponent().getParameter("COMPUTED_STRATEGY").getValue();
            } else {
                if(row.getChildren().size() > 1) {
                    masterForwardingCalc = "driver";
                }
            }
        } else if (masterForwardingCalc.equals("load")) {
            if (row.getChildren().size() > 1) {
                masterForwardingCalc = "error";
            }
        }

        for (IpColumn child : (List<IpColumn>) row.getChildren()) {
            NocInterface slave = child.nocInterface;
            // A slave without INI strategy counts as load, and so does an address-frame child,
            // whose nocInterface is null. The auto and driver branches below therefore only run
            // for a real slave.
            String childForwarding = (slave != null) ?
                (slave.isIniStrategy() ? model.getSlaveStrategy(slave) : "load") : "load";
            String childForwardingCalc = childForwarding;

            // Without computed strategies, an auto slave that is a shared target becomes load, and
            // a driver slave that is a shared target becomes error.
            if (childForwardingCalc.equals("auto")) {
                if (model.hasComputedStrategies()) {
                    childForwardingCalc =  slave.getComponent().getParameter("COMPUTED_STRATEGY").getValue();
                } else {
                    if (model.isSharedTarget(slave.getName())) {
                        childForwardingCalc =  "load";
                    }
                }
            } else if (childForwardingCalc.equals("driver")) {
                if (model.isSharedTarget(slave.getName())) {
                    childForwardingCalc =  "error";
                }
            }

            // root forwarding = row / master
            // column forwarding = child / slave
            String state = computeState(masterForwarding, masterForwardingCalc,
                                        childForwarding,  childForwardingCalc);

            child.ownership = state;
        }
    }

    public void recomputeAllStrategies() {
        for (Object row : treeModel.getRows(false)) {
            // Rows without children are skipped.
            if (!((IpColumn) row).getChildren().isEmpty()) {
                computeStrategies((IpColumn) row);
            }
        }
    }

    public void refreshRow(String masterName) {
        model.getOutputs(masterName);

        IpColumn masterRow = null;

        // Only the first row with a matching name is rebuilt; an unknown name does nothing.
        for (IpColumn row : (List<IpColumn>) treeModel.getRows(false)) {
            if (row.getName().equals(masterName)) {
                masterRow = row;
                break;
            }
        }
        if (masterRow == null) {
            return;
        }
        masterRow.removeAllChildren();
        // The new children carry no ownership until computeStrategies runs for this row, for
        // example through recomputeAllStrategies.
        addChildRows(masterRow);
    }
}
