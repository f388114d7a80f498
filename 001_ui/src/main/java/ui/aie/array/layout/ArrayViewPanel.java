/*
 * Builds the array view: a scrollable graph canvas inside a layered pane with a collapsible
 * sidebar holding ArrayOptionsPanel, plus a toolbar of zoom, auto-fit, info and sidebar buttons.
 * Construction order matters. The container gets this panel via setPanel first, and graphView must
 * exist before the overlay manager, key listener and toolbar use it. Zoom and fit requests go
 * straight to graphView. cleanup nulls graphView, after which rebuild and the deferred redraw do
 * nothing.
 */
package ui.aie.array.layout;

import com.jidesoft.swing.JideScrollPane;

import java.awt.BorderLayout;
import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import app.connection.ArrayModel;
import ui.data.prefs.CellSelection;
import ui.frmwork.CommandId;
import ui.frmwork.ViewListener;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.resources.Resource;
import ui.icons.IconSet;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.config.ComponentHost;
import ui.utils.swing.toolbar.Toolbar;
import ui.views.ProjectView;
import ui.views.commands.zoom.fit.AutoFitTarget;
import ui.views.commands.zoom.fit.AutoFitToggle;
import ui.views.viewside.OverlayManager;

public class ArrayViewPanel extends JPanel implements ClusterEventListener, ViewListener, AutoFitTarget, ui.d.j.c.contract.ReportPanel {

    /**
     * Read from the owner once; info is laid out from this same design.
     */
    private ArrayModel design;

    ArrayViewContainer owner;
    private JideScrollPane scrollPane;
    ComponentHost sidebar;
    private JLayeredPane layers;
    private ArrayOptionsPanel optionsPanel;
    private AutoFitToggle selectionAction;
    AieArrayView graphView;
    private ArrayLayout info;
    private CellSelection selection;
    private OverlayManager viewController;
    private Toolbar toolbar;
    ParamWidget autoFitButton;
    private ParamWidget sidebarButton;

    public ArrayViewPanel(ArrayViewContainer owner) {
        this.owner = owner;
        design = owner.getDesign();
        info = new ArrayLayout(design);
        // Done before anything else is built, so owner.getPanel() already returns this panel
        // during the rest of the constructor.
        owner.setPanel(this);
        sidebar = new ComponentHost(owner.getHost());
        // The options panel is hosted in the sidebar and reads the design through the owner.
        optionsPanel = new ArrayOptionsPanel(sidebar, owner.getHost(), this.owner);

        selectionAction = new AutoFitToggle(this, "AUTO_FIT_SELECTION_AIE_ARRAY_VIEW");
        selection = owner.getHost().getSelectionModel();

        // Create a scrollable canvas
        graphView = new GraphEditorView(this, (ProjectView) owner.getHost(), this.owner);
        // The scroll pane wraps the canvas, and its viewport takes the canvas background color.
        scrollPane = new ScrollPaneView(this, graphView);
        setLayout(new BorderLayout());

        JViewport viewport = scrollPane.getViewport();
        // SIMPLE_SCROLL_MODE repaints the whole viewport on each scroll instead of copying pixels.
        viewport.setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
        viewport.setBackground(graphView.getBackgroundColor());
        scrollPane.setOpaque(false);
        layers = new JLayeredPane();
        layers.add(scrollPane, JLayeredPane.DEFAULT_LAYER);
        add(layers);

        viewController = new OverlayManager(this.owner.getHost(),
                this.owner, graphView, scrollPane, layers);
        // Needs viewController, which is created just above.
        graphView.setZoomListener(viewController.getZoomListener());
        initLayers();
        // The canvas transform receives the panel's key events.
        addKeyListener(graphView.getTransform());

        toolbar = createToolbar();
        // By default the toolbar sits on the west side, vertical as createToolbar left it. Under
        // the Synthetica look and feel it goes north and turns horizontal.
        String side = BorderLayout.WEST;
        if (LookAndFeelManager.isSynthetica()) {
            side = BorderLayout.NORTH;
            toolbar.setOrientation(SwingConstants.HORIZONTAL);
        }
        add(toolbar, side);
        // uninstallListeners removes this registration.
        this.owner.getHost().getSelectionModel().addListener(this);
        // The first full redraw is deferred to the event thread, and is skipped if cleanup has
        // already nulled graphView.
        SwingUtilities.invokeLater(() -> {
            if (graphView != null) {
                graphView.redrawAll();
            }
        });
    }

    public AieArrayView getGraphView() {
        return graphView;
    }

    public ArrayLayout getInfo() {
        return info;
    }

    private void initLayers() {
        JComponent layers = this.layers;
        // A BorderLayout lets the sidebar fill the layered pane.
        layers.setLayout(new BorderLayout());

        sidebar.setInheritsPopupMenu(true);
        sidebar.setContent(optionsPanel, scrollPane);
        // The sidebar starts expanded; SidebarToggleListener flips it later.
        sidebar.setCollapsed(false);
        layers.add(sidebar);
    }

    private Toolbar createToolbar() {
        // Toolbar commands reach the canvas through the forwarder, which reads panel.graphView at
        // each event.
        GraphActionForwarder forwarder = new GraphActionForwarder(this);
        toolbar = new Toolbar(owner.getDescriptor(), forwarder, owner.getHost());
        graphView.initActionBar(toolbar);
        // Clicks on this toggle store the preference and refit through AutoFitListener.
        autoFitButton = toolbar.addCommandToggle(CommandId.AUTO_FIT_SELECTION,
                "AUTO_FIT_SELECTION_AIE_ARRAY_VIEW", false, false);
        autoFitButton.addActionListener(new AutoFitListener(this));

        toolbar.addSeparator();
        // This vertical orientation can be overridden to horizontal by the constructor.
        toolbar.setOrientation(SwingConstants.VERTICAL);
        toolbar.addSeparator();
        // The Info toggle switches the container's table split through InfoAction.
        ParamWidget infoButton = toolbar.addTextToggle(
                "Info", "Show tables", (Resource) null, true);
        infoButton.setAction(new InfoAction(this, infoButton));
        infoButton.setIcon(IconSet.INFORMATION.getIcon());
        toolbar.addSeparator();
        sidebarButton = toolbar.addSidebarButton();
        sidebarButton.addActionListener(new SidebarToggleListener(this));
        toolbar.build();
        return toolbar;
    }

    public boolean isFitToWindow() {
        // Fit-to-window counts as on whenever the graph view has selected bounds.
        return graphView.hasSelectedBounds();
    }

    public void fitToWindow() {
        graphView.zoomToSelection();
    }

    @Override
    public void autoFitSelection() {
        graphView.autoFitSelection();
    }

    @Override
    public boolean canZoomIn() {
        return graphView.canZoomIn();
    }

    @Override
    public boolean canZoomOut() {
        return graphView.canZoomOut();
    }

    @Override
    public boolean canAutoFit() {
        // Auto-fit is always offered, whatever the selection.
        return true;
    }

    @Override
    public void zoomIn() {
        graphView.zoomInAt((Point) null);
    }

    @Override
    public void zoomOut() {
        graphView.zoomOutAt((Point) null);
    }

    @Override
    public void fitToView() {
        graphView.fitToView(true);
    }

    @Override
    public void noop() {
    }

    @Override
    public void accepts(FrameworkEvent event) {
    }

    public void cleanup() {
        // The overlay manager is cleaned before the graph view. Both are then nulled, so the zoom
        // and fit methods must not be called after this.
        viewController.cleanup();
        viewController = null;
        graphView.cleanup();
        graphView = null;
    }

    //======================================================================
    // The panel as the report panel of its container
    //======================================================================
    @Override
    public java.awt.Component getComponent() {
        return this;
    }

    @Override
    public app.waveform.ReportBase getReport() {
        return owner.getReport();
    }

    @Override
    public ui.views.ReportView getToolBar() {
        return owner;
    }

    /** The panel hears of the selection from the moment it is built (see the constructor). */
    @Override
    public void installListeners() {
    }

    @Override
    public void uninstallListeners() {
        // Both the host and its selection model are checked before the listener is removed.
        if (owner.getHost() != null && owner.getHost().getSelectionModel() != null) {
            owner.getHost().getSelectionModel().removeListener(this);
        }
    }

    /** Draws the array again from the layout. */
    @Override
    public void rebuild() {
        if (graphView != null) {
            graphView.redrawAll();
        }
    }

    @Override
    public void reset() {
        // A reset is the same as a full redraw.
        rebuild();
    }
}
