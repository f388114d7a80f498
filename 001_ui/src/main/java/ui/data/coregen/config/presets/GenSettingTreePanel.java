/*
 * Tree table panel that lists a generator's ports under folder rows, each port with an enable
 * checkbox, and passes checkbox actions on to the owning GenSettings. Rows are built from the
 * owner's portNames, inputNames, portInfo and checkBoxesByName. The first update creates the
 * model, and later updates clear and repopulate the rows. The inAction and updating flags stop
 * update from running while an action is being handled or another update is in progress. The
 * search bar built in createFilterBar is later moved into the header by addHeader, so those two
 * must run in that order.
 */
package ui.data.coregen.config.presets;

import com.jidesoft.grid.QuickFilterField;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortableTable;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import ui.customizerjni.HACGCJModel;
import ui.data.prefs.CellSelection;
import ui.data.prefs.DataObject;
import ui.frmwork.resources.Resource;
import ui.panel.selection.table.TreeTablePanel;
import ui.strings.UiStrings;
import ui.utils.swing.border.PaddingBorder;
import ui.utils.swing.label.ResourceLabel;
import ui.utils.StringUtils2;
import ui.utils.table.grid.BusyIndicator;
import ui.utils.table.DataTable;
import ui.utils.table.ExpandableTableRow;
import ui.utils.table.TableHelper;
import com.jidesoft.grid.TreeTable;

public class GenSettingTreePanel extends TreeTablePanel  implements ActionListener {
    /**
     * When true, resetSelection keeps the current cell selection instead of replacing it.
     */
    protected boolean persistSettings;

    /**
     * Set while the listener handles an action, so an update it triggers returns at once.
     */
    protected volatile boolean inAction = false; 
    protected volatile boolean updating = false; 

    /**
     * Read only by createModel, which populates rows only while sorting is off.
     */
    private boolean sortingEnabled;
    
    private JComponent searchBar;
    
    // Receives the rerouted action events
    private GenSettings listener;

    
    // if there is no model the first update will
    // create it.
    private boolean modelPending;


    /**
     * Folder rows from the last populateRows. inputsRow stays null when there are no input names,
     * and both are null before the first population.
     */
    private SettingRow inputsRow = null;
    private SettingRow outputsRow = null;
    
    final GenSettings owner;

    public GenSettingTreePanel(GenSettings theOwner, GenSettings theListener, boolean thePersistSettings) {
        super(null, UiStrings.OptionalPorts_GEN_SETTING_TREE_TABLE);
        owner = theOwner;
        String title = ("Gen Setting Tree Table");
        
        listener = theListener;
        persistSettings = thePersistSettings;
        cellSelection = new CellSelection();
        sortingEnabled = false;
        configureTable();
        resetSelection();
        modelPending = true;
    }

    
    /**
     * Intercept events to re-route them through the listener.
     */
    @Override
    public void actionPerformed(ActionEvent theE) {
        // The flag is cleared only after the listener returns, so any update called inside it is
        // skipped.
        inAction = true;
        listener.actionPerformed(theE);
        inAction = false;
    }
    
    
    /**
     * ensureColumnWidth only widens: Name reaches at least 230 and Information at least 500, and a
     * wider preferred width is kept.
     */
    private void setDefaultWidths() {
        ensureColumnWidth(Column.NAME.getIndex(), 230);
        ensureColumnWidth(Column.INFO.getIndex(), 500);
    }

    public ArrayList<PortData> getPortItems() {
        // getChildrenOf takes the folder's data object; each side is null when that folder row
        // does not exist.
        Collection inputsItems = inputsRow == null ? null : table.getChildrenOf(inputsRow.getSourceRow());
        Collection outputItems = outputsRow == null ? null : table.getChildrenOf(outputsRow.getSourceRow());
        
        // Null means no folder rows exist yet. Otherwise the list holds input ports first, then
        // outputs, skipping any child that is not PortData.
        if (inputsItems == null && outputItems == null)
            return null;
        
        ArrayList<PortData> items = new ArrayList<PortData>();
        
        if (inputsItems != null) {
            for (DataObject portData : (Collection<DataObject>)inputsItems) {
                if (portData instanceof PortData)
                    items.add((PortData)portData);
            }
        }
        
        if (outputItems != null) {
            for (DataObject portData : (Collection<DataObject>)outputItems) {
                if (portData instanceof PortData)
                    items.add((PortData)portData);
            }
        }
        
        return items;
    }

    /**
     * This method creates the tree: the port folders and one row (leaf)
     * for each port.
     */
    private void populateRows() {
        String groupName = "All Ports";

        inputsRow = null;
        outputsRow = null;
        
        // With known input names the tree gets Inputs and Outputs folders; without them a single
        // Ports folder holds every port and inputsRow stays null.
        if (!owner.inputNames.isEmpty()) {
            // add the inputs folder
            inputsRow = new SettingRow(owner, new FolderItem(owner, "Inputs"), tableModel);
            addRow((ExpandableTableRow) null, inputsRow);
           
            // add the outputs folder
            outputsRow = new SettingRow(owner, new FolderItem(owner,  "Outputs"), tableModel);
            addRow((ExpandableTableRow) null, outputsRow);
        } else {
            outputsRow = new SettingRow(owner, new FolderItem(owner, "Ports"), tableModel);
            addRow((ExpandableTableRow) null, outputsRow);
        }
        
        // Add a row for each port 
        for (String name : owner.portNames) {
            // Names are trimmed before the check, so " ; " is skipped too.
            name = name.trim();
            if (name.equals(";"))
                continue;
            
            SettingRow parentRow;
            
            // With no input names, isInput is false for every port, so all ports land under the
            // Ports folder.
            boolean isInput = owner.inputNames.contains(name);
            
            if (isInput) {
                parentRow = inputsRow;
            } else {
                parentRow = outputsRow;
            }
            
            // The panel itself is the action listener, so checkbox clicks pass through
            // actionPerformed to GenSettings; the empty description leaves the tooltip empty.
            PortCheckBox cb = new PortCheckBox(owner, name, groupName, "", (Resource) null, this);
            
            ((ArrayList)owner.checkBoxesByName.get(name)).add(cb);
            
            String direction = "";
            // Direction is left empty in the single-folder layout.
            if (!owner.inputNames.isEmpty()) {
                direction = isInput ? "input" : "output";
            }
            
            String size = "";
            
            // The info is the text between the parentheses of the port description
            String portInfo = owner.portInfo.get(name);
            // The info is the text after the first '(' up to, but not including, the last
            // character. For "data (8 bits)", '(' is at 5 and the result is "8 bits". A '(' at
            // position 0, a missing '(' or no entry gives an empty string.
            int sizeStartIdx = portInfo != null ? portInfo.indexOf('(') : -1;
            String info = sizeStartIdx >= 1 ? portInfo.substring(sizeStartIdx + 1, portInfo.length() - 1) : "";
            
            PortData portData = new PortData(owner, cb, name, direction, size, info);
            SettingRow row = new SettingRow(owner, portData, tableModel);
            addRow(parentRow, row);
        }
        
    }
    
    public void update() {
        // A call during an action or a running update is dropped, not queued.
        if (inAction || updating)
            return;
        
        updating = true;
        
        // The first call builds the model, which populates rows itself; later calls rebuild only
        // the rows.
        if (modelPending ) {
            modelPending = false;
            createModel();
        } else {
            clearRows();
            populateRows();
        }
                
        updateUI();

        updating = false;
    }
    
    private void createModel() {
        List data = new ArrayList();
        
        tableModel = new ColumnsTableModel(owner, data);
        setModel(tableModel);
     
        for (Column col : Column.getColumns()) {
            TableColumn column = TableHelper.getColumnAt(table, col.getIndex());
            // Identifiers are set to the labels because getTableColumn finds a column by matching
            // its identifier to a label.
            column.setIdentifier(col.getLabel());
            column.setCellRenderer(new StyledCellRenderer(this, this));
        }
        
        setDefaultWidths();
        
        BusyIndicator indicator = table.getLoadingIndicator();
        if (indicator != null)
            indicator.setBusy(true);
        
        // With sorting on, no rows are added here; a later update fills them through clearRows and
        // populateRows.
        if (!isSortingEnabled()) {
            populateRows();
            tableModel.expandFirstLevel();
        }
        
        if (indicator != null)
            indicator.setBusy(false);
        
        if (table instanceof TreeTable && table.isTreeEnabled())
            table.applyTreeLayout();
        
    }    

    // We don't need the button bar
    protected JComponent createButtonBar() {
        return Box.createHorizontalBox();
    }

    
    
    @Override
    protected SortableTable createTable() {
        // Create a SortableTable with Row
        table = new SettingTreeTable(this, getResource());
        return table;
    }
    
    @Override
    protected void resetSelection() {
        if (! persistSettings) {
            cellSelection = new CellSelection();
        }
        super.resetSelection();
    }
    
    @Override
    public Icon getIcon(DataObject object) {
        // Every row gets an empty icon, so no icon image is drawn.
        return new ImageIcon();
    }
    
    @Override
    protected void addPopupItems(JPopupMenu popupMenu) {
       
    }
    
    @Override
    protected void addPopupActions(JPopupMenu popupMenu) {
      
    }

    protected String getCellToolTip(DataTable table, MouseEvent theE) {
        return null;
    }
    
    private void configureTable() {
        if (table != null) {
            table.getTableHeader().setReorderingAllowed(false);
            table.setSortingEnabled(false);
        }

    }
    
    
    @Override
    public void clearRows() {
        // Nothing is done for an empty model; otherwise loading is stopped before the rows are
        // removed and the view refreshed.
        if (tableModel.getRowCount() > 0) {
            tableModel.stopLoading();
            tableModel.clear();
            refreshView();
        }
    }
    
    protected void ensureColumnWidth(int column, int width) {
            TableColumn columnAt = getColumnByIndex(column);
            if (columnAt != null && columnAt.getPreferredWidth() < width)
                columnAt.setPreferredWidth(width);
    }

    protected void ensureColumnWidthAt(int index, int width) {
        TableColumn columnAt = getColumnByIndex(index);
        if (columnAt != null && columnAt.getPreferredWidth() < width)
            columnAt.setPreferredWidth(width);
    }
    
    
    /**
     * Get column by index.
     *
     * @param	column	Column index.
     *
     * @return	Table column descriptor.
     */
    protected TableColumn getColumnByIndex(int column) {
        // Maps a visible index to a Column, so 0, 1 and 2 give Enable, Name and Information; other
        // values make List.get throw.
        return getTableColumn(Column.getColumns().get(column));
    }
    
    
    
    /**
     * Gets the Column by column-enum from the table.
     */
    protected TableColumn getTableColumn(Column col) {
        
        TableColumnModel columnModel = table.getColumnModel();
        
        int modelIndex = -1;
        
        
        Enumeration<TableColumn> columns = columnModel.getColumns();
        while (columns.hasMoreElements()) {
            TableColumn column = columns.nextElement();
            Object identifier = column.getIdentifier();
            

            // Only String identifiers equal to the label match, as set in createModel; the model
            // index of the first match is used.
            if ((identifier instanceof String) && identifier.toString().equals(col.getLabel())) { 
                modelIndex = column.getModelIndex();
                break;
            }
        }

        return TableHelper.getColumnAt(table, modelIndex);
    }

    
    public void wrapHeaderRenderer(JTable tbl){
        TableCellRenderer delegate = tbl.getTableHeader().getDefaultRenderer();
        tbl.getTableHeader().setDefaultRenderer(new TopAlignRenderer(this, delegate));

    }


    
    public void onCustomizerModel(HACGCJModel theM) {
        
    }


    public boolean isSortingEnabled() {
        return sortingEnabled;
    }


    public void setSortingEnabled(boolean sortingEnabled) {
        // unsort drops any current sort order whenever the setting changes; the flag itself only
        // affects the next createModel.
        table.setSortingEnabled(sortingEnabled);
        table.unsort();
        this.sortingEnabled = sortingEnabled;
    }
    
    
    /**
     * Builds the search bar (placed later by addHeader) and returns an
     * empty filter bar.
     */
    @Override
    protected JComponent createFilterBar()
    {
        QuickFilterField searchField = getFilterField();
        searchField.setMaximumSize(searchField.getPreferredSize());
        ResourceLabel searchLabel = new ResourceLabel("Search:", UiStrings.OptionalPorts_SEARCH);
        searchLabel.setLabelFor(searchField);
        
        // Complete the filter field name with the matching text when it exists
        String searchName = searchField.getName();
        // With field name "filter" and search text "clk", the name becomes "filter (clk)"; it is
        // left unchanged when either value fails StringUtils2.isValid.
        if (StringUtils2.isValid(searchName) && StringUtils2.isValid(owner.getSearchText())) {
            searchField.setName(searchName + " (" + owner.getSearchText() + ")");
        }
        searchLabel.setDisplayedMnemonic('S');

        searchHolder.setBorder(new PaddingBorder(0, 5, 0, 0));
        // The visible search controls go into searchBar, which is kept for addHeader; the box
        // returned below stays empty.
        searchBar = Box.createHorizontalBox();
        searchBar.setBorder(new PaddingBorder(4, 5, 4, 0));
        searchBar.add(searchLabel);
        searchBar.add(Box.createRigidArea(new Dimension(5,0)));
        searchBar.add(searchField);
        searchBar.add(searchHolder);
        
        Box filterBar = Box.createHorizontalBox();
        filterBar.setBorder(new PaddingBorder(4, 5, 4, 0));
        filterBar.setVisible(true);
        
        return filterBar;
    } //end of createFilterBar method
    
    @Override
    public void addHeader(JComponent header) {
        // The base class gets searchBar rather than the given header, and searchBar is then
        // removed from this panel and placed in the header.
        super.addHeader(searchBar);
     
        if (searchBar == null) {
            return;
        }
        
        // remove from the base panel
        remove(searchBar);
       
        header.add(searchBar);
        searchBar.setVisible(true);
        
        // The header, now holding the search bar, goes to the North area of the panel's layout.
        add(header, "North");
    }
    
    public void selectRowByName(String chipName) {
        Iterator<Row> iterator = tableModel.getRows(true).iterator();
        table.collapseAll();
        
        while (iterator.hasNext()) {
            Row row = iterator.next();
            // After collapsing the whole tree, the first row whose label equals the name, port or
            // folder, is expanded to and selected. With no match the tree stays collapsed and the
            // selection is unchanged.
            if (row instanceof SettingRow
                    && ((SettingRow) row).getLabel(true).equals(chipName)) {
                table.expandToRow((ExpandableTableRow) row);
                table.setSelectedRow(row);
                return;
            }
        } 
    }

} // end of GenSettingTreePanel
