package ui.views;

import com.jidesoft.grid.AutoResizePopupMenuCustomizer;
import com.jidesoft.grid.TableHeaderPopupMenuInstaller;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Graphics;

import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import ui.data.prefs.CellSelection;
import ui.frmwork.ColorKey;
import ui.frmwork.Preferences;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.strings.ResourceStrings;
import ui.utils.AppEnvironment;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.setup.ComponentWrapper;
import ui.utils.table.BaseTable;
import ui.utils.swing.SwingUtils;

/**
 * Provides a view for listing, selecting, and removing objects in the selection set.
 */
public class SelectionView extends ReportView implements ListSelectionListener, ClusterEventListener {
    /** Wraps the scroll pane and shows a hint while the selection is empty. */
    private final ComponentWrapper overlay;
    /** Provides a JTable for displaying the list of objects in the selection set. */
    BaseTable table;
    /** Provides a scroll pane for the table. */
    JScrollPane scrollPane;
    /** Provides the data model for the view. */
    transient CellSelection dataModel;
    /** The content view (the project view) whose selection the view lists; its menus act on it. */
    final transient ContentView viewContext = getHost();
    /** Provides the table model for the table. */
    private SelectionTableModel tableModel;
    /** Holds true if the current change to the user interface is triggered programmatically. */
    private boolean ignoreSelection;
    /** Stores the local copy of the color scheme. */
    transient Preferences colorScheme;
    /** Provides a reference to the attached project view. */
    transient ProjectView context;

      /**
     * Construct view.
     * @param context               Reference to the project view.
     */
    public SelectionView(ProjectView context) {
        // The selection and event manager are taken from the project view, so it must already hold
        // a cell selection when this view is built.
        super(ViewType.SELECTION, context);
        dataModel = context.getCellSelection();
        colorScheme = Preferences.getInstance();
        this.context = context;

        // Subscribe to receive changes to the data.
        dataModel.addListener(this);
        // Both subscriptions are undone in cleanup; a view dropped without cleanup stays
        // registered.
        this.context.getEventManager().addListener(this);

        // Create the table panel for displaying details about the objects in the selection.
        tableModel = new SelectionTableModel(this);
        String title = "Selection View Table";
        table = new SelectionViewTable(this, tableModel, ResourceStrings.SelectionView_SELECTION_VIEW_TABLE);

        // The header popup is installed before setupTable so the column setup sees the customizer
        // in place.
        new TableHeaderPopupMenuInstaller(table).addTableHeaderPopupMenuCustomizer(
                new AutoResizePopupMenuCustomizer());
        table.setupTable();
        table.adjustColumnWidths();
        scrollPane = new ViewportBackgroundScrollPane(this, table);

        if (LookAndFeelManager.isSynthetica())
            scrollPane.setBorder(SwingUtils.createEmptyBorder());

        // The wrapper, not the scroll pane, is added to the view so the empty-selection hint can
        // sit over the table.
        overlay = new ComponentWrapper(scrollPane, false);
        overlay.setOverlayText("Select an object", ResourceStrings.SelectionView_SELECT_OBJECT);
        overlay.setVisible(true);
        add(overlay);

        // Cleared before the listener is attached so the first user selection reaches the data
        // model.
        ignoreSelection = false;
        ListSelectionModel selectionModel = table.getSelectionModel();
        selectionModel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        selectionModel.addListSelectionListener(this);
        // Both sizes are 100; the layout may still grow the view.
        setPreferredSize(SwingUtils.createDimension(100, 100));
        installMouseListener();

        if (!LookAndFeelManager.isSynthetica())
            setBorder(BorderFactory.createEtchedBorder());
    }

    @Override
    protected void paintComponent(Graphics g) {
        // Update the upper viewport background color.
        Color color = colorScheme.getColor(ColorKey.WINDOW_BACKGROUND);
        // The viewport is recoloured on every paint so a change to the window background colour
        // shows without rebuilding the view.
        scrollPane.getViewport().setBackground(color);
        // Update the background color of the view.
        setBackground(color);
        super.paintComponent(g);
    }

    /**
     *    Listens for mouse pressed to display the context menu.
     */
    private void installMouseListener() {
        table.addMouseListener(new SelectionPopupListener(this));
    }

      /**
     * Sets the data model for use in the table and attaches an observer to the
     * new model.
     * @param dataModel The new selection model for use by the table.
     */
    public void setDataModel(CellSelection dataModel) {
        // Swapping in the same model does nothing, so listeners are never registered twice.
        if (this.dataModel != dataModel) {
            // While true, valueChanged ignores the selection events raised by setModel and
            // setSelectionInterval, so the new model's selected index is not written back to
            // itself.
            ignoreSelection = true;
            this.dataModel.removeListener(this);
            this.dataModel = dataModel;
            tableModel = new SelectionTableModel(this);
            table.setModel(tableModel);

            // An empty model leaves the table unselected; the stored index is used as a row
            // without converting from view order.
            if (this.dataModel.getCount() > 0) {
                int selectedIndex = this.dataModel.getSelectedIndex();
                int modelIndex = selectedIndex;
                table.getSelectionModel().setSelectionInterval(modelIndex, modelIndex);
            }
            this.dataModel.addListener(this);
            ignoreSelection = false;
        }
    }

    /**
     * Processes messages from the application framework.
     * @param event The framework event.
     */
    @Override
    public void accepts(FrameworkEvent event) {
        // Only event type 7 rebuilds the table; every other event just repaints.
        if (event.getType() == 7)
            refresh();
        else
            repaint();
    }

    /**
     * Triggers a refresh of the table model.
     */
    @Override
    public void refresh() {
        tableModel.fireTableDataChanged();
        String name = ViewType.SELECTION.getName();
        int count = dataModel.getCount();

        // With 3 objects the title reads as the view name followed by ": 3"; with none, the bare
        // name.
        if (count > 0)
            name += ": " + count;

        setTitle(name);
        context.getMainWindow().getViewTabs().setViewTitle(
                ViewType.SELECTION,
                name);
        // The hint shows only while the selection is empty.
        overlay.setOverlayVisible(count <= 0);

        if (!LookAndFeelManager.isSynthetica())
            setBorder(count > 0 ? null : BorderFactory.createEtchedBorder());
        table.adjustColumnWidths();
    }

    /**
     *  Register the selection in the table with the data model.
     *	@param e The list selection event which prompted the call to this method.
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Ignores intermediate drag events and changes made by setDataModel.
        if (!e.getValueIsAdjusting() && dataModel != null && !ignoreSelection) {
            // Get the selection index from the table, and update the model with the selection.
            ListSelectionModel selectionModel = table.getSelectionModel();

            if (!selectionModel.isSelectionEmpty()) {
                // Only the lead row goes to the data model, even when several rows are selected.
                int viewIndex = selectionModel.getLeadSelectionIndex();
                if (viewIndex >= 0) {
                    // The view row is converted because sorting can reorder rows; model rows match
                    // data-model indices.
                    int modelIndex = table.toModelRow(viewIndex);
                    dataModel.setSelectedIndex(modelIndex);
                }
            }
        }
    }

    /**
     * Cleanup any component that needs explicit cleanup before destroying...
     * For this view, unsubscribe to notifications from objects the view is
     * registered with.
     */
    @Override
    public void cleanup() {
        dataModel.removeListener(this);
        context.getEventManager().removeListener(this);
        super.cleanup();
    }

    @Override
    protected void processEvent(AWTEvent e) {
        try {
            // A runtime failure while handling an event is logged rather than propagated out of
            // the event dispatch.
            super.processEvent(e);
        }
        catch (RuntimeException ex) {
            AppEnvironment.logError(ex);
        }
    }

}
