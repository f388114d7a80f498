/*
 * Builds the clock configuration panel: a tree table whose rows are clock parameters grouped under
 * named folders, plus separate PLL and frequency editor panels. The constructor registers with the
 * model, then calls initPanel, createModel and initTable, and finally sets widths and column
 * renderers. buildRows creates a Pin for each clock and records every row in rowsByName under its
 * lowercase name. In flat view, rows go to the top level and folders are not added to the table.
 * refreshState turns the action buttons on only when the model reports no errors, and sets the PLL
 * editors' editability from the override parameter.
 */
package ui.data.coregen.clockconfig.panel;

import com.jidesoft.grid.SortableTable;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.customizerjni.HACGCGuiParam;
import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.coregen.config.ChangeSink;
import ui.data.coregen.config.ParamEditor;
import ui.data.coregen.config.ParamTextEditor;
import ui.frmwork.resources.Resource;
import ui.strings.Strings2;
import ui.utils.AppEnvironment;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.PaddingBorder;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.swing.panels.LayoutPanel;
import ui.utils.table.TableHelper;

public class ClockTreeTablePanel extends ParamTreeTablePanel implements ActionListener, ParamEditor {

    public ClockTreeTablePanel(HACGCJModel hacgcjModel, boolean bAvailable) {
        super(hacgcjModel, bAvailable, Strings2.AdvClkConfigTreeTablePanel_TREE_TABLE
        );
        String strTableLabel = "Tree Table";
        hacgcjModel.addModelListener((ModelListener) this);

        initPanel();
        
        // createModel installs the ClockTableModel through setTableModel before initTable runs.
        createModel();
        initTable();


        // With refreshOnAdd false, addParamRow skips refreshing each new row's source and divisor
        // parameters.
        refreshOnAdd = false;

        setColumnWidths();

        // Renderers are attached by model index from getIndex(). COMP gets CompCellRenderer and
        // the three editable value columns get ValueCellRenderer. RANGE and CLASS get none here.
        TableHelper.getColumnAt(treeTable, ClockColumn.COMP.getIndex()).setCellRenderer(
                new CompCellRenderer(this, this)
        );

        TableHelper.getColumnAt(treeTable, ClockColumn.CLKSRC.getIndex()).setCellRenderer(
                new ValueCellRenderer(this, this)
        );

        TableHelper.getColumnAt(treeTable, ClockColumn.DIVISOR0.getIndex()).setCellRenderer(
                new ValueCellRenderer(this, this)
        );

        TableHelper.getColumnAt(treeTable, ClockColumn.DIVISOR1.getIndex()).setCellRenderer(
                new ValueCellRenderer(this, this)
        );

    }

    @Override
    protected SortableTable createTable(){
        // The table is kept in treeTable so that getColumn and setClassColumnHidden can look up
        // its columns.
        this.treeTable = new ClockTreeTable(this, this.getResource());
        this.treeTable.setDragEnabled(true);
        return this.treeTable;
    }

    private void createModel() {

        // The model starts with an empty column list.
        ArrayList cols = new ArrayList<>();

        tableModel = new ClockTableModel(cols);
        setTableModel(tableModel);
    }

    /**
     * Provides default column widths.
     */
    @Override
    public void setColumnWidths() {
        // Five columns get fixed widths. CLASS is sized separately by setClassColumnHidden.
        setColumnWidth(ClockColumn.COMP.getIndex(), 191);
        setColumnWidth(ClockColumn.CLKSRC.getIndex(), 100);
        setColumnWidth(ClockColumn.DIVISOR0.getIndex(), 120);
        setColumnWidth(ClockColumn.DIVISOR1.getIndex(), 120);
        setColumnWidth(ClockColumn.RANGE.getIndex(), 150);
    }

    @Override
    protected TableColumn getColumn(int colIndex) {
        // Translates a model index to the column's current view position through the column model,
        // so the right TableColumn is found even after columns are reordered.
        ClockColumn eCol = ClockColumn.getColumns().get(colIndex);
        TableColumnModel colModel = treeTable.getColumnModel();
        return TableHelper.getColumnAt(treeTable, eCol.getViewIndex(colModel));
    }

    // Build the clock rows under their group folders.
    @Override
    protected void buildRows() {
        // Clearing first stops a rebuild from keeping names that point at rows of the previous
        // tree.
        rowsByName.clear();

        // Processor Memory Clocks
        Pin row;
        // Each group is a folder row built from a ParamTableModelImpl named by its label. Its
        // ClockTreeRow becomes the parent of the clock rows that follow.
        ParamTableModelImpl table = new ParamTableModelImpl(processorMemoryClocksLabel);
        ClockTreeRow r = addFolderRow(table, null);

        // Each Pin takes seven parameter names after model and paramCells, with null where a clock
        // has no such parameter. For example, PROC_MEM_0 passes a RANGE name and no ENABLE, while
        // PROC_MEM_1 passes ENABLE and no RANGE.
        row = new Pin(model, paramCells, ClockParams.PROC_MEM_0_CLOCK, ClockParams.PROC_MEM_0_DIVISOR0, null, ClockParams.PROC_MEM_0_SOURCE, null, ClockParams.PROC_MEM_0_RANGE, null);
        addParamRow(row, r);
        row = new Pin(model, paramCells, ClockParams.PROC_MEM_1_CLOCK, ClockParams.PROC_MEM_1_DIVISOR0, null, ClockParams.PROC_MEM_1_SOURCE, ClockParams.PROC_MEM_1_ENABLE, null, null);
        addParamRow(row, r);

        // IO Peripheral Clocks
        table = new ParamTableModelImpl(ioPeripheralClocksLabel);
        r = addFolderRow(table, null);

        row = new Pin(model, paramCells, ClockParams.IO_0_CLOCK, ClockParams.IO_0_DIVISOR0, null, ClockParams.IO_0_SOURCE, ClockParams.IO_0_ENABLE, null, null);
        addParamRow(row, r);
        row = new Pin(model, paramCells, ClockParams.IO_1_CLOCK, ClockParams.IO_1_DIVISOR0, null, ClockParams.IO_1_SOURCE, ClockParams.IO_1_ENABLE, null, null);
        addParamRow(row, r);
        row = new Pin(model, paramCells, ClockParams.IO_2_CLOCK, ClockParams.IO_2_DIVISOR0, ClockParams.IO_2_DIVISOR1, ClockParams.IO_2_SOURCE, ClockParams.IO_2_ENABLE, null, null);
        addParamRow(row, r);
        row = new Pin(model, paramCells, ClockParams.IO_3_CLOCK, ClockParams.IO_3_DIVISOR0, ClockParams.IO_3_DIVISOR1, ClockParams.IO_3_SOURCE, ClockParams.IO_3_ENABLE, null, null);
        addParamRow(row, r);
        row = new Pin(model, paramCells, ClockParams.IO_4_CLOCK, ClockParams.IO_4_DIVISOR0, null, ClockParams.IO_4_SOURCE, ClockParams.IO_4_ENABLE, null, null);
        addParamRow(row, r);
        row = new Pin(model, paramCells, ClockParams.IO_5_CLOCK, ClockParams.IO_5_DIVISOR0, null, ClockParams.IO_5_SOURCE, ClockParams.IO_5_ENABLE, null, null);
        addParamRow(row, r);
        row = new Pin(model, paramCells, ClockParams.IO_6_CLOCK, ClockParams.IO_6_DIVISOR0, null, ClockParams.IO_6_SOURCE, ClockParams.IO_6_ENABLE, null, null);
        addParamRow(row, r);
        row = new Pin(model, paramCells, ClockParams.IO_7_CLOCK, ClockParams.IO_7_DIVISOR0, ClockParams.IO_7_DIVISOR1, ClockParams.IO_7_SOURCE, null, null, null);
        addParamRow(row, r);
        row = new Pin(model, paramCells, ClockParams.IO_8_CLOCK, ClockParams.IO_8_DIVISOR0, null, ClockParams.IO_8_SOURCE, null, null, null);
        addParamRow(row, r);

        // CAN
        table = new ParamTableModelImpl("CAN");
        // CAN is nested under the IO Peripheral folder, because r still holds that folder here.
        ClockTreeRow r10 = addFolderRow(table, r);
        row = new Pin(model, paramCells, ClockParams.CAN_0_CLOCK, ClockParams.CAN_0_DIVISOR0, ClockParams.CAN_0_DIVISOR1, ClockParams.CAN_0_SOURCE, ClockParams.CAN_0_ENABLE, null, null);
        addParamRow(row, r10);

        // PL Fabric Clocks
        table = new ParamTableModelImpl(plFabricClocksLabel);
        // Reassigning r sends the following rows to the PL Fabric folder. Only these rows pass a
        // FREQ name as the last argument.
        r = addFolderRow(table, null);
        row = new Pin(model, paramCells, ClockParams.PL_FABRIC_0_CLOCK, ClockParams.PL_FABRIC_0_DIVISOR0, ClockParams.PL_FABRIC_0_DIVISOR1, ClockParams.PL_FABRIC_0_SOURCE, null, null, ClockParams.PL_FABRIC_0_FREQ);
        addParamRow(row, r);
        row = new Pin(model, paramCells, ClockParams.PL_FABRIC_1_CLOCK, ClockParams.PL_FABRIC_1_DIVISOR0, ClockParams.PL_FABRIC_1_DIVISOR1, ClockParams.PL_FABRIC_1_SOURCE, null, null, ClockParams.PL_FABRIC_1_FREQ);
        addParamRow(row, r);
        row = new Pin(model, paramCells, ClockParams.PL_FABRIC_2_CLOCK, ClockParams.PL_FABRIC_2_DIVISOR0, ClockParams.PL_FABRIC_2_DIVISOR1, ClockParams.PL_FABRIC_2_SOURCE, null, null, ClockParams.PL_FABRIC_2_FREQ);
        addParamRow(row, r);
        row = new Pin(model, paramCells, ClockParams.PL_FABRIC_3_CLOCK, ClockParams.PL_FABRIC_3_DIVISOR0, ClockParams.PL_FABRIC_3_DIVISOR1, ClockParams.PL_FABRIC_3_SOURCE, null, null, ClockParams.PL_FABRIC_3_FREQ);
        addParamRow(row, r);

        // System Debug Clocks
        table = new ParamTableModelImpl(systemDebugClocksLabel);
        r = addFolderRow(table, null);

        row = new Pin(model, paramCells, ClockParams.DEBUG_0_CLOCK, ClockParams.DEBUG_0_DIVISOR0, null, ClockParams.DEBUG_0_SOURCE, ClockParams.DEBUG_0_ENABLE, null, null);
        addParamRow(row, r);

        // Timers
        table = new ParamTableModelImpl(TIMER);
        // The Timers folder is kept in r2 so that the TTC0 and TTC1 folders below can nest under
        // it.
        ClockTreeRow r2 = addFolderRow(table, null);

        row = new Pin(model, paramCells, ClockParams.TIMER_0_CLOCK, ClockParams.TIMER_0_DIVISOR0, null, ClockParams.TIMER_0_SOURCE, ClockParams.TIMER_0_ENABLE, null, null);
        addParamRow(row, r2);

        // TTC0
        table = new ParamTableModelImpl("TTC0");
        r10 = addFolderRow(table, r2);
        // All three TTC0 channels pass the same TTC0_ENABLE name; the TTC1 rows do the same with
        // TTC1_ENABLE.
        row = new Pin(model, paramCells, ClockParams.TTC0_0_CLOCK, ClockParams.TTC0_0_DIVISOR0, null, ClockParams.TTC0_0_SOURCE, ClockParams.TTC0_ENABLE, null, null);
        addParamRow(row, r10);
        row = new Pin(model, paramCells, ClockParams.TTC0_1_CLOCK, ClockParams.TTC0_1_DIVISOR0, null, ClockParams.TTC0_1_SOURCE, ClockParams.TTC0_ENABLE, null, null);
        addParamRow(row, r10);
        row = new Pin(model, paramCells, ClockParams.TTC0_2_CLOCK, ClockParams.TTC0_2_DIVISOR0, null, ClockParams.TTC0_2_SOURCE, ClockParams.TTC0_ENABLE, null, null);
        addParamRow(row, r10);

        // TTC1
        table = new ParamTableModelImpl("TTC1");
        r10 = addFolderRow(table, r2);
        row = new Pin(model, paramCells, ClockParams.TTC1_0_CLOCK, ClockParams.TTC1_0_DIVISOR0, null, ClockParams.TTC1_0_SOURCE, ClockParams.TTC1_ENABLE, null, null);
        addParamRow(row, r10);
        row = new Pin(model, paramCells, ClockParams.TTC1_1_CLOCK, ClockParams.TTC1_1_DIVISOR0, null, ClockParams.TTC1_1_SOURCE, ClockParams.TTC1_ENABLE, null, null);
        addParamRow(row, r10);
        row = new Pin(model, paramCells, ClockParams.TTC1_2_CLOCK, ClockParams.TTC1_2_DIVISOR0, null, ClockParams.TTC1_2_SOURCE, ClockParams.TTC1_ENABLE, null, null);
        addParamRow(row, r10);

        // The CLASS column is shown only in flat view, where folders are absent.
        setClassColumnHidden(!isFlatView());


    }

    private ClockTreeRow addParamRow(Pin pin, ClockTreeRow rParent) {
        ClockTreeRow row;

        // The parent name is recorded before flat view clears rParent, so each pin keeps its group
        // name even when it is placed at the top level.
        if (rParent != null) {
            pin.setParentName(rParent.getName());
        }
        // in the flat view all rows are added at the top level
        if(isFlatView()) rParent = null;
        row = new ClockTreeRow(pin, tableModel);
        addRow(rParent, row);
        // Rows are keyed by lowercase name, so lookups must also use lowercase keys.
        rowsByName.put(pin.getName().toLowerCase(), row);

        if (refreshOnAdd) {
            // The values held in the CLKSRC and DIVISOR0 cells are cast to String and resolved to
            // parameter names before refreshing. This happens only while refreshOnAdd is true.
            refreshParam(pin.resolveParam((String)pin.getValue(ClockColumn.CLKSRC.getIndex())));
            refreshParam(pin.resolveParam((String) pin.getValue(ClockColumn.DIVISOR0.getIndex())));
        }

        return row;
    }

    private ClockTreeRow addFolderRow(ParamTableModelImpl tableModel, ClockTreeRow rParent) {
        // The field this.tableModel is the panel's model; the parameter of the same name only
        // names the folder.
        ClockTreeRow row = new ClockTreeRow(tableModel, this.tableModel);
        // In flat view the folder row is built and registered in rowsByName, but never added to
        // the table.
        if(!isFlatView())
        {
            addRow(rParent, row);
        }
        rowsByName.put(tableModel.getName().toLowerCase(), row);
        return row;
    }

    @Override
    public void refreshState(HACGCJModel hacgcjModel) {
        boolean noErrors = true;
        // A single model error deactivates every action button; only an empty error list activates
        // them.
        if (hacgcjModel.getErrors().size() > 0) {
            noErrors = false;
        }
        for(ActionButton btt : actionButtons) {
            btt.setActive(noErrors);
        }

        // Only a model with the PLL override parameter has PLL editors to follow it.
        if (getCell(ClockParams.PLL_OVERRIDE) != null) {
            updatePllEditors();
        }

        // The panel is marked unmodified, then the tree is fully expanded and repainted after each
        // refresh.
        setModified(false);

        expandAll();
        updateUI();
    }

    private void updatePllEditors() {

        // Fetch parameter enable state
        ParamCell pllenablecell = getCell(ClockParams.PLL_OVERRIDE);
        // The override cell's "param" attribute gives the model parameter name. Only the exact
        // string "1" enables editing, so a value such as "true" leaves the multipliers read-only.
        String value = model.getParamValue(pllenablecell.getDescriptor().getAttribute("param"));
        boolean bEnabled = value.equals("1");

        // Fetch editors
        ParamCell mcellog   = getCell(ClockParams.PLL0_MULTIPLIER);
        ParamCell mcelloi   = getCell(ClockParams.PLL1_MULTIPLIER);
        ParamCell mcelloh   = getCell(ClockParams.PLL2_MULTIPLIER);

        ParamCell mcelloj   = getCell(ClockParams.PLL0_FREQ);
        ParamCell mcellol   = getCell(ClockParams.PLL1_FREQ);
        ParamCell mcellok   = getCell(ClockParams.PLL2_FREQ);

        // Precondition: all six PLL cells exist and their editors are ParamTextEditors, otherwise
        // the calls below throw.
        AppEnvironment.printLine("in makePLLTextFieldEditable override= "+bEnabled + " TRUE= "+value);

        // Update editable state accordingly
        ((ParamTextEditor) mcellog.getEditor()).setEditable(bEnabled);
        ((ParamTextEditor) mcelloi.getEditor()).setEditable(bEnabled);
        ((ParamTextEditor) mcelloh.getEditor()).setEditable(bEnabled);

        ((ParamTextEditor) mcelloj.getEditor()).setEditable(false);
        ((ParamTextEditor) mcellol.getEditor()).setEditable(false);
        ((ParamTextEditor) mcellok.getEditor()).setEditable(false);
     }

    public void setClassColumnHidden(boolean hidden) {

        // A null column means the table has none at CLASS's view position, and the method does
        // nothing.
        TableColumn col = getColumn(ClockColumn.CLASS.getIndex());
        if (col == null) {
            return;
        }

        // Hiding sets minimum, maximum and preferred width to zero. The column stays in the column
        // model and is only collapsed.
        if (hidden) {
            // hide the column
            col.setMinWidth(0);
            col.setMaxWidth(0);
            col.setPreferredWidth(0);
        } else {
            // Showing restores widths of 30 minimum, 200 maximum and 170 preferred, each passed
            // through SwingUtils.scale.
            col.setMinWidth(SwingUtils.scale(30.0F));
            col.setMaxWidth(SwingUtils.scale(200.0F));
            col.setPreferredWidth(SwingUtils.scale(170.0F));
        }
        this.doLayout();
    }


    @Override
    public void updateTooltip(HACGCJModel hacgcjModel) {
    }

    @Override
    public void layoutInto(ChangeSink sink, boolean bParamModified, boolean showError, boolean changes, String old, String strKey, String name) {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }


    @Override
    protected JComponent createHeaderPanel() {
        // The header is an empty horizontal box.
        Box box = Box.createHorizontalBox();

        return box;
    }

    public LayoutPanel createDivisorsPanel() {
        // Lays out a grid in which column 0 holds the row titles (divisors, multiplier, frequency)
        // and columns 1 to 3 hold PLL0, PLL1 and PLL2. Row 0 holds their names, row 1 the
        // multiplier editors and row 2 the frequency editors. Precondition: the override cell and
        // all six PLL cells exist.
        ParamCell masterenablecell  = getCell(ClockParams.PLL_OVERRIDE);

        ParamCell mcellog   = getCell(ClockParams.PLL0_MULTIPLIER);
        ParamCell mcelloi   = getCell(ClockParams.PLL1_MULTIPLIER);
        ParamCell mcelloh   = getCell(ClockParams.PLL2_MULTIPLIER);

        ParamCell mcelloj   = getCell(ClockParams.PLL0_FREQ);
        ParamCell mcellol   = getCell(ClockParams.PLL1_FREQ);
        ParamCell mcellok   = getCell(ClockParams.PLL2_FREQ);

        LayoutPanel panelDivs = new LayoutPanel(new GridBagLayout());
        ResourceLabel lblEmpty = new ResourceLabel(masterenablecell.getDescriptor().getName(), (Resource) null);
        ResourceLabel lblDivs = new ResourceLabel("PLL Divisors", Strings2.AdvClkConfigTreeTablePanel_PLL_DIVISORS);
        lblDivs.setBorder(BorderFactory.createEtchedBorder());
        ResourceLabel lblMultiplier = new ResourceLabel("Multiplier", Strings2.AdvClkConfigTreeTablePanel_MULTIPLIER);
        lblMultiplier.setBorder(BorderFactory.createEtchedBorder());
        ResourceLabel lblFreq = new ResourceLabel("PLL Freq(MHz)", Strings2.AdvClkConfigTreeTablePanel_PLL_FREQ);
        lblFreq.setBorder(BorderFactory.createEtchedBorder());

        ResourceLabel lblog = new ResourceLabel(mcellog.getDescriptor().getName(), (Resource) null);
        lblog.setBorder(BorderFactory.createEtchedBorder());
        ResourceLabel lbloi = new ResourceLabel(mcelloi.getDescriptor().getName(), (Resource) null);
        lbloi.setBorder(BorderFactory.createEtchedBorder());
        ResourceLabel lbloh = new ResourceLabel(mcelloh.getDescriptor().getName(), (Resource) null);
        lbloh.setBorder(BorderFactory.createEtchedBorder());

        // One GridBagConstraints object is reused for every cell. This works because
        // placeComponent overwrites gridx and gridy before each add, and GridBagLayout stores its
        // own copy of the constraints.
        GridBagConstraints c = new GridBagConstraints();
        c.fill = GridBagConstraints.HORIZONTAL;
        placeComponent(c, 0, 0, panelDivs, lblDivs);
        placeComponent(c, 0, 1, panelDivs, lblMultiplier);
        placeComponent(c, 0, 2, panelDivs, lblFreq);

        placeComponent(c, 1, 0, panelDivs, lblog);
        placeComponent(c, 2, 0, panelDivs, lbloi);
        placeComponent(c, 3, 0, panelDivs, lbloh);
        placeComponent(c, 1, 1, panelDivs, mcellog.getEditor());
        placeComponent(c, 2, 1, panelDivs, mcelloi.getEditor());
        placeComponent(c, 3, 1, panelDivs, mcelloh.getEditor());
        placeComponent(c, 1, 2, panelDivs, mcelloj.getEditor());
        placeComponent(c, 2, 2, panelDivs, mcellol.getEditor());
        placeComponent(c, 3, 2, panelDivs, mcellok.getEditor());

        // The grid sits at WEST with the override checkbox above it. The checkbox is cast to
        // ParamCheckBox with an empty "selected" message, so it asks for confirmation only when
        // the user clears it. Each multiplier field gets a RangeVerifier with bounds 1 and 63.
        LayoutPanel outerPanel = new LayoutPanel(new BorderLayout());
        outerPanel.add(panelDivs, BorderLayout.WEST);
        outerPanel.add(masterenablecell.getEditor(), BorderLayout.PAGE_START);
        // Assign confirmation dialog messages to this editor

        String targetsPanelTooltipTxt = "Current PS clock configuration data will get replaced with new settings based on auto computation method.\nDo you want to continue?";
        ((ParamCheckBox)masterenablecell.getEditor()).setConfirmMessages("", targetsPanelTooltipTxt);

        ((ParamTextEditor) mcellog.getEditor()).getTextField().setInputVerifier(new RangeVerifier(mcellog, 1, 63));
        ((ParamTextEditor) mcelloi.getEditor()).getTextField().setInputVerifier(new RangeVerifier(mcelloi, 1, 63));
        ((ParamTextEditor) mcelloh.getEditor()).getTextField().setInputVerifier(new RangeVerifier(mcelloh, 1, 63));

        // This padding matches the one used by createFrequencyRow.
        outerPanel.setBorder(new PaddingBorder(4, 5, 4, 0));
        return outerPanel;    
    }

    private void placeComponent(GridBagConstraints c, int x, int y, JPanel panel, JComponent component){
        // fill is reset on every call, so a caller that changed the shared constraints still gets
        // horizontal fill.
        c.fill = GridBagConstraints.HORIZONTAL;
        c.gridx = x;
        c.gridy = y;
        panel.add(component, c);
    }

    @Override
    public String getParamName() { return null; }

    public JComponent createFrequencyRow() {

        // For FREQUENCY_0 and FREQUENCY_1, a new ParamCell is built from the existing cell's
        // descriptor and bound to the parameter looked up by name. The editors shown in this row
        // are therefore separate from the cells held by the panel.
        ParamCell mcellj0  = getCell(ClockParams.FREQUENCY_0);
        ParamCell cellj0 = new ParamCell(mcellj0.getDescriptor());
        HACGCGuiParam param1 = getParamByName(ClockParams.FREQUENCY_0);
        cellj0.bind(model, param1);
        // The parameter is refreshed after binding so the new cell's editor starts with the
        // current value.
        refreshParam(ClockParams.FREQUENCY_0);
        JComponent j0 = cellj0.getEditor();
        ResourceLabel cpu_lbl1 = cellj0.getLabel();

        ParamCell mcelll0  = getCell(ClockParams.FREQUENCY_1);
        ParamCell celll0 = new ParamCell(mcelll0.getDescriptor());
        HACGCGuiParam param2 = getParamByName(ClockParams.FREQUENCY_1);
        celll0.bind(model, param2);
        refreshParam(ClockParams.FREQUENCY_1);
        JComponent l0 = celll0.getEditor();
        ResourceLabel cpu_lbl2 = celll0.getLabel();

        Dimension sze = j0.getMaximumSize();
        // Both editors are capped at 120 wide; both use j0's maximum height.
        j0.setMaximumSize(new Dimension(120, (int) sze.getHeight()));
        l0.setMaximumSize(new Dimension(120, (int) sze.getHeight()));

        // The result is one horizontal line: label, value, a 20-wide gap, then the second label
        // and value.
        Box vBox1 = Box.createHorizontalBox();
        PaddingBorder padding = new PaddingBorder(4,5,4,0);
        vBox1.setBorder(padding);
        vBox1.add(cpu_lbl1); // label
        vBox1.add(j0); // value
        vBox1.add(Box.createRigidArea(new Dimension(20, 0)));
        vBox1.add(cpu_lbl2); // label
        vBox1.add(l0); // value
        vBox1.setVisible(true);

        return vBox1;
    }

    private HACGCGuiParam getParamByName(String paramJ0) {
        // Looks the name up in the IP core's parameter table and converts the result to a
        // HACGCGuiParam.
        return (HACGCGuiParam)HACGCJModel.toGuiParam(model.getIpCore().getParamTable().findParam(paramJ0, false));
    }

    /**
     * These labels name the top-level folders and, lowercased, become their keys in rowsByName.
     */
    private static String processorMemoryClocksLabel = "Processor/Memory Clocks";
    private static String ioPeripheralClocksLabel = "IO Peripheral Clocks";
    private static String plFabricClocksLabel = "PL Fabric Clocks";
    private static String systemDebugClocksLabel = "System Debug Clocks";
    private static String TIMER = "Timers";

}
