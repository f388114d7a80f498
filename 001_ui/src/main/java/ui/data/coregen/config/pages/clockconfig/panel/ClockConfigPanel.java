/*
 * Builds the clock settings tree table for a model and keeps it in step with that model. The
 * constructor registers the panel as a model listener and installs the tree model before
 * populateTree, then sizes the columns and sets the cell renderers. buildTree clears nodeMap and
 * adds group nodes with leaf rows under them, each leaf an AddrSpaceCollection bound to a fixed
 * set of ClockParams keys. In flat mode the groups stay out of the tree, the leaves go to the top
 * level and the class column is shown. createHeaderBar lays out the processor and DRAM header
 * editors in one row.
 */
package ui.data.coregen.config.pages.clockconfig.panel;


import com.jidesoft.grid.SortableTable;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.customizerjni.HACGCJModel;
import ui.customizerjni.ModelListener;
import ui.data.coregen.config.ChangeSink;
import ui.data.coregen.config.ParamEditor;
import ui.strings.Strings2;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.border.PaddingBorder;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.table.TableHelper;

/**
 * Tree table panel listing the clock configuration.
 */
@SuppressWarnings("serial")
public class ClockConfigPanel extends CoreTreeTablePanel
    implements ActionListener, ParamEditor
{
    /**
     * Titles for the top-level group nodes in buildTree; the CAN, TTC0 and TTC1 subgroups use
     * literal titles instead.
     */
    private static String processorMemoryGroup = "Processor/Memory Clocks";
    private static String ioPeripheralGroup = "IO Peripheral Clocks";
    private static String plFabricGroup = "PL Fabric Clocks";
    private static String systemDebugGroup = "System Debug Clocks";
    private static String TIMER = "Timers";

    /**
     *
     * @param model    the model this panel registers itself with as a listener
     * @param useTabs  whether to use tabs or not
     */
    
    public ClockConfigPanel(HACGCJModel model, boolean useTabs)
    {
        super(model, useTabs, Strings2.ClkConfigTreeTablePanel_CLK_CONFIG_TREE_TABLE);
        String treeName = "Clk Config Tree Table";

        // Registering here is what makes onModelChanged and onModelRemoved run for this model.
        model.addModelListener((ModelListener)this);

        this.initComponents();

        // treeModel must be set before populateTree, since addNode and addGroupNode pass it to
        // every node they create; columns are sized and given renderers only after that.
        createModel();
        populateTree();
        // While false, addNode skips refreshing the clock source and requested frequency
        // parameters of each row it adds.
        rowsVisible = false;

        setupColumns();

        // custom renderers for certain columns
        TableHelper.getColumnAt(table, ValueCache.COMP.getIndex()).setCellRenderer(new ComponentRenderer(this, this));
        // Clock source and requested frequency each get their own ClockRenderer instance, and like
        // ComponentRenderer both receive this panel for both constructor arguments.
        TableHelper.getColumnAt(table, ValueCache.CLKSRC.getIndex()).setCellRenderer(new ClockRenderer(this, this));
        TableHelper.getColumnAt(table, ValueCache.REQFREQ.getIndex()).setCellRenderer(new ClockRenderer(this, this));
    }

    // uses a sortable JIDE table
    @Override
    protected SortableTable createTable()
    {
        // The table is kept in the table field as well as returned, because setupColumns,
        // getColumn and the constructor reach columns through that field.
        table = new AddrSegmentIter(this, getResource());
        table.setDragEnabled(true);
        return table;
    }

    private void createModel()
    {
        //Build the tree model
        ArrayList hidden = new ArrayList();

        treeModel = new CacheKey(hidden);

        setTreeModel(treeModel);
    }

    @Override
    public void setupColumns()
    {
        // Widths are set by ValueCache model index; the CLASS column is left out here because
        // setClassColumnHidden sizes it on each build.
        setColumnWidth(ValueCache.COMP.getIndex(), 191);
        setColumnWidth(ValueCache.CLKSRC.getIndex(), 100);
        setColumnWidth(ValueCache.REQFREQ.getIndex(), 120);
        setColumnWidth(ValueCache.ACTFREQ.getIndex(), 120);
        setColumnWidth(ValueCache.RANGE.getIndex(), 150);

        // make the ActFreq column view-only
        table.setColumnReadOnly(ValueCache.ACTFREQ.getIndex(), true);
    }

    @Override
    protected TableColumn getColumn(int columnIndex)
    {
        // Maps the model index to its ValueCache entry and then to that entry's current view
        // index, so the right column is found even after columns have been moved in the view.
        ValueCache columnId = ValueCache.getColumns().get(columnIndex);
        TableColumnModel columnModel = table.getColumnModel();
        return TableHelper.getColumnAt(table, columnId.getViewIndex(columnModel));
    }


    @Override
    protected void buildTree()
    {
        // Cleared first so a rebuild doesn't keep nodes from a previous build; both add methods
        // then register each node under its lower-cased name.
        nodeMap.clear();

        // finally the main structure
        AddrSpace groupProc = addGroupNode(new ParamTableModelImpl(
            processorMemoryGroup), null);
            // Each row takes the model, rowSource and up to five ClockParams keys, with null in a
            // slot that row lacks: this processor row passes null for the enable key and a MODE
            // key last, while the next row does the reverse.
            addNode(new AddrSpaceCollection(model, rowSource, ClockParams.PROC_MEM_1_COMP, ClockParams.PROC_MEM_1_CLKSRC, ClockParams.PROC_MEM_1_REQFREQ, null, ClockParams.PROC_MEM_1_MODE),groupProc);
            addNode(new AddrSpaceCollection(model, rowSource, ClockParams.PROC_MEM_2_COMP, ClockParams.PROC_MEM_2_CLKSRC, ClockParams.PROC_MEM_2_REQFREQ, ClockParams.PROC_MEM_2_ENABLE, null),groupProc);

        AddrSpace groupIo = addGroupNode(new ParamTableModelImpl(
            ioPeripheralGroup), null);
            addNode(new AddrSpaceCollection(model, rowSource, ClockParams.IO_1_COMP, ClockParams.IO_1_CLKSRC, ClockParams.IO_1_REQFREQ, ClockParams.IO_1_ENABLE, null),groupIo);
            addNode(new AddrSpaceCollection(model, rowSource, ClockParams.IO_2_COMP, ClockParams.IO_2_CLKSRC, ClockParams.IO_2_REQFREQ, ClockParams.IO_2_ENABLE, null),groupIo);
            addNode(new AddrSpaceCollection(model, rowSource, ClockParams.IO_3_COMP, ClockParams.IO_3_CLKSRC, ClockParams.IO_3_REQFREQ, ClockParams.IO_3_ENABLE, null),groupIo);
            addNode(new AddrSpaceCollection(model, rowSource, ClockParams.IO_4_COMP, ClockParams.IO_4_CLKSRC, ClockParams.IO_4_REQFREQ, ClockParams.IO_4_ENABLE, null),groupIo);
            addNode(new AddrSpaceCollection(model, rowSource, ClockParams.IO_5_COMP, ClockParams.IO_5_CLKSRC, ClockParams.IO_5_REQFREQ, ClockParams.IO_5_ENABLE, null),groupIo);
            addNode(new AddrSpaceCollection(model, rowSource, ClockParams.IO_6_COMP, ClockParams.IO_6_CLKSRC, ClockParams.IO_6_REQFREQ, ClockParams.IO_6_ENABLE, null),groupIo);

        // Passing groupIo as parent nests CAN under the IO group in tree mode, after the six IO
        // rows above; TTC0 and TTC1 nest under Timers the same way.
        AddrSpace groupCan = addGroupNode(new ParamTableModelImpl("CAN"),groupIo);
            addNode(new AddrSpaceCollection(model, rowSource, ClockParams.CAN_1_COMP, ClockParams.CAN_1_CLKSRC, ClockParams.CAN_1_REQFREQ, ClockParams.CAN_1_ENABLE, null),groupCan);
            addNode(new AddrSpaceCollection(model, rowSource, ClockParams.CAN_2_COMP, ClockParams.CAN_2_CLKSRC, ClockParams.CAN_2_REQFREQ, ClockParams.CAN_2_ENABLE, null),groupCan);
            addNode(new AddrSpaceCollection(model, rowSource, ClockParams.CAN_3_COMP, ClockParams.CAN_3_CLKSRC, ClockParams.CAN_3_REQFREQ, ClockParams.CAN_3_ENABLE, null),groupCan);

        AddrSpace groupPl = addGroupNode(new ParamTableModelImpl(plFabricGroup), null);
            addNode(new AddrSpaceCollection(model, rowSource, ClockParams.PL_1_ENABLE, ClockParams.PL_1_COMP, ClockParams.PL_1_CLKSRC, ClockParams.PL_1_REQFREQ, null, null),groupPl);
            addNode(new AddrSpaceCollection(model, rowSource, ClockParams.PL_2_ENABLE, ClockParams.PL_2_COMP, ClockParams.PL_2_CLKSRC, ClockParams.PL_2_REQFREQ, null, null),groupPl);
            addNode(new AddrSpaceCollection(model, rowSource, ClockParams.PL_3_ENABLE, ClockParams.PL_3_COMP, ClockParams.PL_3_CLKSRC, ClockParams.PL_3_REQFREQ, null, null),groupPl);
            addNode(new AddrSpaceCollection(model, rowSource, ClockParams.PL_4_ENABLE, ClockParams.PL_4_COMP, ClockParams.PL_4_CLKSRC, ClockParams.PL_4_REQFREQ, null, null),groupPl);

        AddrSpace groupDebug = addGroupNode(new ParamTableModelImpl(systemDebugGroup), null);
            addNode(new AddrSpaceCollection(model, rowSource, ClockParams.DEBUG_COMP, ClockParams.DEBUG_CLKSRC, ClockParams.DEBUG_REQFREQ, ClockParams.DEBUG_ENABLE, null),groupDebug);

        AddrSpace groupTimer = addGroupNode(new ParamTableModelImpl(TIMER), null);
            addNode(new AddrSpaceCollection(model, rowSource, ClockParams.TIMER_COMP, ClockParams.TIMER_CLKSRC, ClockParams.TIMER_REQFREQ, ClockParams.TIMER_ENABLE, null),groupTimer);

        AddrSpace groupTtc0 = addGroupNode(new ParamTableModelImpl("TTC0"),groupTimer);
            // All three TTC0 rows pass the same TTC0_ENABLE key rather than one per row, as the
            // TTC1 rows do with TTC1_ENABLE.
            addNode(new AddrSpaceCollection(model, rowSource, ClockParams.TTC0_1_COMP, ClockParams.TTC0_1_CLKSRC, ClockParams.TTC0_1_REQFREQ, ClockParams.TTC0_ENABLE, null),groupTtc0);
            addNode(new AddrSpaceCollection(model, rowSource, ClockParams.TTC0_2_COMP, ClockParams.TTC0_2_CLKSRC, ClockParams.TTC0_2_REQFREQ, ClockParams.TTC0_ENABLE, null),groupTtc0);
            addNode(new AddrSpaceCollection(model, rowSource, ClockParams.TTC0_3_COMP, ClockParams.TTC0_3_CLKSRC, ClockParams.TTC0_3_REQFREQ, ClockParams.TTC0_ENABLE, null),groupTtc0);


        AddrSpace groupTtc1 = addGroupNode(new ParamTableModelImpl("TTC1"),groupTimer);
            addNode(new AddrSpaceCollection(model, rowSource, ClockParams.TTC1_1_COMP, ClockParams.TTC1_1_CLKSRC, ClockParams.TTC1_1_REQFREQ, ClockParams.TTC1_ENABLE, null),groupTtc1);
            addNode(new AddrSpaceCollection(model, rowSource, ClockParams.TTC1_2_COMP, ClockParams.TTC1_2_CLKSRC, ClockParams.TTC1_2_REQFREQ, ClockParams.TTC1_ENABLE, null),groupTtc1);
            addNode(new AddrSpaceCollection(model, rowSource, ClockParams.TTC1_3_COMP, ClockParams.TTC1_3_CLKSRC, ClockParams.TTC1_3_REQFREQ, ClockParams.TTC1_ENABLE, null),groupTtc1);

        // In tree mode the class column is collapsed to zero width; in flat mode, where no group
        // nodes are shown, it gets a visible width.
        setClassColumnHidden(! isFlatMode());
    }

    /**
     *
     * Add a leaf tree node.
     *
     * @param tm  the row data
     * @param parent  the group node to add under, or null
     * @return the created node
     */
    private AddrSpace addNode(AddrSpaceCollection tm, AddrSpace parent)
    {
        // The group name is copied before flat mode clears parent, so a leaf keeps its group's
        // name even when it is placed at the top level.
        if (parent != null) {
            tm.setGroupName(parent.getName());
        }
        
        // in flat mode, add at the top level
        if (isFlatMode()) {
            parent = null;
        }

        AddrSpace node = new AddrSpace(tm, treeModel);
        addChildNode(parent, node);

        // Keys are lower-cased, so lookups must lower-case the name too; group and leaf nodes
        // share this map.
        nodeMap.put(tm.getName().toLowerCase(), node);

        // in case the rows are visible, refresh the node's display
        if (rowsVisible) {
            String s;
            // Each cell value is cast to String, so a non-String value throws ClassCastException;
            // toParamName turns the cell value into the parameter name that refreshParam takes.
            s = (String)tm.getValue(ValueCache.CLKSRC.getIndex()); 
            s = tm.toParamName(s);
            refreshParam(s);
            s = (String)tm.getValue(ValueCache.REQFREQ.getIndex());
            s = tm.toParamName(s);
            refreshParam(s);
        }
        return node;
    }

    /**
     * Overloaded addNode that takes group nodes
     **/
    private AddrSpace addGroupNode(ParamTableModelImpl tm, AddrSpace parent)
    {
        // The group node is created and put in nodeMap even in flat mode, so addNode can still
        // take it as parent and read its name; it only joins the tree when not flat, and a null
        // parent puts it at the top level.
        AddrSpace node = new AddrSpace(tm, treeModel);

        if (!isFlatMode()) {
            addChildNode(parent, node);
        }

        nodeMap.put(tm.getName().toLowerCase(), node);
        return node;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
    }

    /**
     * Called when the model has changed.
     */
    @Override
    public void onModelChanged(HACGCJModel config)
    {
        boolean handleChange = true;
        // Any error in the model turns change handling off on every listener, and an empty error
        // list turns it back on; updateUI runs in either case.
        if (config.getErrors().size() > 0) handleChange = false;
        for (ConfigListener listener : listeners)
        {
            listener.setChangeHandling(handleChange);
        }
        updateUI();
    }

    /**
     * Hides or shows the class column.
     * @param aHidden whether the column is hidden
     */
    public void setClassColumnHidden(boolean aHidden)
    {
        // getColumn converts to the view index first; if no column comes back, the call does
        // nothing.
        TableColumn colToResize = getColumn( ValueCache.CLASS.getIndex() );
        if (colToResize == null)
            return;

        if (aHidden)
        {
            // The minimum is set to 0 before the maximum because TableColumn.setMaxWidth never
            // lets the maximum drop below the current minimum; with all three at 0 the column
            // takes no space.
            colToResize.setMinWidth(0);
            colToResize.setMaxWidth(0);
            colToResize.setPreferredWidth(0);
        }
        else
        {
            // Setting the minimum first also raises the width from 0 to that minimum; each value
            // goes through SwingUtils.scale, giving a 30 to 200 range with 170 preferred before
            // scaling.
            colToResize.setMinWidth( SwingUtils.scale(30.0F) );
            colToResize.setMaxWidth( SwingUtils.scale(200.0F) );
            colToResize.setPreferredWidth( SwingUtils.scale(170.0F) );
        }

        doLayout();
    }   
    
    @Override
    public String getLabel()
    {
        return null;
    }

    @Override
    public void layoutInto(ChangeSink sink, boolean forTabs, boolean offerAll, boolean extendValue, String leftInset, String rightInset, String header)
    {
    }
    
    @Override
    public void onModelRemoved(HACGCJModel mdl)
    {
    }

    @Override
    protected JComponent createSpacerComponent() 
    {
        return Box.createHorizontalBox();
    }
    
    public JComponent createHeaderBar()
    {
        ConfigEntry proc = getConfigEntry(ClockParams.PROC_HEADER);
        refreshParam(ClockParams.PROC_HEADER);                  // populate initial nominal value

        JComponent procCtrl = proc.getEditor();
        ResourceLabel procLbl = proc.getLabelComponent();
        

        ConfigEntry dram = getConfigEntry(ClockParams.DRAM_HEADER);
        refreshParam(ClockParams.DRAM_HEADER);
        
        JComponent dramCtrl = dram.getEditor();
        ResourceLabel dramLbl = dram.getLabelComponent();
        

        // Both editors are capped at 120 wide and share the processor editor's maximum height, so
        // the two controls line up.
        Dimension comSize = procCtrl.getMaximumSize();
        
        procCtrl.setMaximumSize(new java.awt.Dimension(120, (int)comSize.getHeight()));
        dramCtrl.setMaximumSize(new java.awt.Dimension(120, (int)comSize.getHeight()));
        
        Box hbox = Box.createHorizontalBox();
        hbox.setBorder(new PaddingBorder(4, 5, 4, 0));
        hbox.add(procLbl);
        hbox.add(procCtrl);
        hbox.add(Box.createRigidArea(new Dimension(20, 0)));
        hbox.add(dramLbl);
        hbox.add(dramCtrl);
        hbox.setVisible(true);

        
        return hbox;

    }

}
