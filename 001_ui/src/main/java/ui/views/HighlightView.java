/*
 * Table panel listing the highlighted objects, with a toolbar holding a state widget and an
 * Unhighlight button. The constructor builds the model, then the toolbar, then registers with the
 * highlight model so framework events reach accepts; cleanup undoes that registration. Events of
 * type 7 set the button's enabled state from the current selection, and any other event repaints.
 * Both the right-click listener and the base popup hook build a menu from the owner with
 * unhighlight-selected and unhighlight-all items, mapping view rows to model rows.
 */
package ui.views;

import com.jidesoft.grid.AutoResizePopupMenuCustomizer;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableHeaderPopupMenuCustomizer;
import com.jidesoft.grid.TableHeaderPopupMenuInstaller;
import com.jidesoft.swing.JideButton;

import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JPopupMenu;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import ui.boards.widgets.TablePanelBase;
import ui.panel.selection.ListPanelBase;
import ui.data.prefs.DataObject;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.icons.IconSet;
import ui.utils.table.BaseTable;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.toolbar.Toolbar;

class HighlightView extends TablePanelBase implements ClusterEventListener {

    /**
     * List shared with the caller; the table model, the icon renderer and both popup paths all
     * index into it by model row.
     */
    List<DataObject> highlightedItems;
    private HighlightItemTableModel tableModel;
    private JideButton unhighlightButton;
    Toolbar toolBar;
    final HighlightPanel owner;

    public HighlightView(HighlightPanel owner, ProjectView project, List highlightedItems) {
        super(project, true, null);
        this.owner = owner;
        this.highlightedItems = highlightedItems;
        createModel();
        createToolBar(project);
        // Paired with removeListener in cleanup, so the view stops getting events once it is
        // cleaned up.
        highlightModel.addListener(this);
    }

    private void createToolBar(ProjectView p) {
        toolBar = new Toolbar(ViewType.HIGHLIGHT, null, p);
        toolBar.setOrientation(SwingConstants.HORIZONTAL);
        ParamWidget stateWidget = ListPanelBase.createStateWidget(toolBar, this, "_highlight_table_view");
        toolBar.addSeparator();
        unhighlightButton =
                toolBar.addButton("Unhighlight", IconSet.UNHIGHLIGHT,
                        "Unhighlight",
                        null);
        // Starts out matching the current selection; accepts keeps it updated after that.
        unhighlightButton.setEnabled(hasSelection());
        unhighlightButton.addActionListener(new UnhighlightActionListener(this));
        // The state widget is created before the separator and button, and installed only after
        // both are on the toolbar.
        ListPanelBase.installStateWidget(stateWidget, this);
    }

    @Override
    public void setPinned(boolean pinned) {
        super.setPinned(pinned);
    }


    @Override
    protected BaseTable createTable() {
        String name = "Highlight View Table";
        table = new HighlightTable(this, tableModel, null);
        // Auto-resize option in the header popup menu
        TableHeaderPopupMenuInstaller tableHeaderPopupMenuInstaller =
                new TableHeaderPopupMenuInstaller(table);
        TableHeaderPopupMenuCustomizer autoResizeMenuCustomizer = new AutoResizePopupMenuCustomizer();
        tableHeaderPopupMenuInstaller.addTableHeaderPopupMenuCustomizer(autoResizeMenuCustomizer);


        table.initTable();
        // Multiple intervals let scattered rows be unhighlighted together.
        table.getSelectionModel().setSelectionMode(
                ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        setPreferredSize(SwingUtils.scaledDimension(100, 100));
        // Installs the right-click menu listener on this table.
        addPopupListener(table, highlightedItems);
        return table;

    }

    private void createModel() {
        tableModel = new HighlightItemTableModel(owner, highlightedItems);
        // Hands the model the table so Id cells can ask it for sorted row positions.
        tableModel.setTable(table);
        table.setModel(tableModel);
        // Tells listening tables to reload every row.
        tableModel.fireTableDataChanged();
    }

    @Override
    public void accepts(FrameworkEvent e) {
        // Type 7 only updates the button; all other event types trigger a repaint.
        if (e.getType() == 7) {
            if (unhighlightButton != null) {
                unhighlightButton.setEnabled(hasSelection());
            }
        } else {
            repaint();
        }
    }

    @Override
    public void cleanup() {
        highlightModel.removeListener(this);
        super.cleanup();
    }

    @Override
    protected void selectObjects(Iterator<?> i) {
        // nothing to select here
    }

    @Override
    protected void addPopupMenuItems(JPopupMenu menu) {
        //Selection management
        int[] allSelectedRows = table.getSelectedRows();
        int nbofRowsToProcess = allSelectedRows.length;
        // Array snapshot of the list; each selected model row indexes one item in it.
        Object[] objects = highlightedItems.toArray();

        // Create a list of selected items
        List selectList = new ArrayList(10);
        for (int i = 0; i < nbofRowsToProcess; i++) {
            // Converts the view row to a model row before indexing, so sorting does not pick the
            // wrong item.
            selectList.add(objects[table.getModelRowIndex(allSelectedRows[i])]);
        }

        menu.add(owner
                .createUnhighlightItem(selectList));
        menu.add(owner
                .createUnhighlightAllItem(highlightedItems));
    }

    // Listeners for popupMenu
    private void addPopupListener(BaseTable table, List<DataObject> highlightedList) {
        MouseListener listener = new HighlightTableMouseListener(this, table);
        table.addMouseListener(listener);
    }

    @Override
    public DataObject getItemAt(int i) {
        // Indexes the shared list directly, so i must be below its size.
        return highlightedItems.get(i);
    }

    @Override
    protected SortableTable getSortableTable() {
        // Delegates to createTable, so each call builds a new HighlightTable with its own header
        // menu and mouse listener.
        return createTable();
    }

}
