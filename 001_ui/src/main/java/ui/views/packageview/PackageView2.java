/*
 * Shows the device package: a scroll pane around a PackageRenderer, placed in a layered pane under
 * an overlay panel that hosts a PinTreeView, with a side toolbar. The constructor links the view
 * to the design, its selection manager, the highlights, the preferences and ConfigRegistry events,
 * and cleanup() removes those same listeners. Framework and config events mostly end in renderer
 * refreshes or partial repaints. Zoom, fit and pan commands collect rectangles for selected,
 * highlighted or listed objects, join them, and pass the result to the renderer. The top/bottom
 * orientation is kept both in the PackageView model and in viewSide.
 */
package ui.views.packageview;

import com.jidesoft.swing.JideScrollPane;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JLayeredPane;
import javax.swing.JScrollBar;
import javax.swing.JViewport;
import javax.swing.SwingConstants;

import ui.TclConsole;
import ui.data.prefs.DataObject;
import ui.data.prefs.DataType;
import ui.data.prefs.DesignData;
import ui.data.prefs.HighlightManager;
import ui.data.device.iobank.ConstraintHolder;
import ui.data.device.pins.DeviceConstraint;
import ui.data.device.packaging.PackageInfo;
import ui.data.signal.PortSignal;
import ui.frmwork.AppCommand;
import ui.frmwork.CommandId;
import ui.frmwork.CommandListener;
import ui.frmwork.CommandMarker;
import ui.frmwork.ConfigRegistry;
import ui.frmwork.Preferences;
import ui.frmwork.ProjectListener;
import ui.frmwork.Savable;
import ui.frmwork.SelectionListener2;
import ui.frmwork.ToolbarListener;
import ui.frmwork.ViewListener;
import ui.frmwork.event.ClusterEventListener;
import ui.frmwork.event.ConfigEventType;
import ui.frmwork.event.ConfigNotification;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkListener;
import ui.project.Project2;
import ui.utils.AppEnvironment;
import ui.utils.Clock;
import ui.utils.EditMode;
import ui.utils.lnf.LookAndFeelManager;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ParamWidget;
import ui.utils.swing.button.ResourceJideButton;
import ui.utils.swing.graphics.RectangleUtils;
import ui.utils.swing.config.ComponentHost;
import ui.utils.swing.toolbar.Toolbar;
import ui.utils.swing.viewport.ViewportHolder;
import ui.views.FloorplanView;
import ui.views.ReportView;
import ui.views.ViewType;
import ui.views.viewside.OverlayManager;

/**
 * PackageView is concrete View class for visual representation of I/O pad and 
 * ball assignments.
 * Top level component in Package View contains a JScrollPane with the nested
 * PackageRenderer, which renders design data, and the toolbar.
*/
public final class PackageView2 extends ReportView 

        implements ActionListener, Printable, Savable, CommandMarker, 
                    ClusterEventListener, FrameworkListener,
                    SelectionListener2, ViewListener, ToolbarListener, ProjectListener, CommandListener {
    
    public static final int DEFAULT_ZOOM = 100;

    /** Geometric boundary of FPGA chip (in local coordinates) */
    private static final int CHIP_WIDTH  = 170;
    private static final int CHIP_HEIGHT = 170;
    
    /**
     * Chip outline in a 200-by-200 local space: 15 to 185 on each axis, so its center is (100,
     * 100) and a 15-unit border is left on every side.
     */
    static final Rectangle2D chipBounds = new Rectangle2D.Double(
        15, 15, CHIP_WIDTH, CHIP_HEIGHT
        );

    /** Geometric boundary of bank icon (in local coordinates) */
    private static final int BANK_WIDTH  = 108;
    private static final int BANK_HEIGHT = 54;
    
    /**
     * Bank icon centered on the chip: x runs from 46 to 154 and y from 73 to 127, so its midpoint
     * is again (100, 100).
     */
    static final Rectangle2D bankBounds = new Rectangle2D.Double(
        46, 73, BANK_WIDTH, BANK_HEIGHT
        );

    /** Circle crossed by a diagonal line. */
    static final Path2D ellipseLineIcon;
    static {
        final double circleDiameter = 140.0;
        // sqrtsize = 140 × 0.7071 ≈ 98.99, so the diagonal runs from about (50.5, 50.5) to (149.5,
        // 149.5); with center (100, 100) and radius 70, those are the circle's points at 45
        // degrees, which makes the line a diameter.
        final double sqrt_2_recip = Math.pow(0.5, 0.5);
        final double sqrtsize = sqrt_2_recip*circleDiameter;
        // (200 − 140) / 2 = 30 puts the circle's box at 30..170, which centers it on (100, 100)
        // like chipBounds.
        final double x_circle = (200.0 - circleDiameter)/2.0;
        final double y_circle = (200.0 - circleDiameter)/2.0;
        final double x_diagonal = (200.0 - sqrtsize)/2.0;
        final double y_diagonal = (200.0 - sqrtsize)/2.0;
        Path2D kasvi = new Path2D.Double();
        // The false flag keeps the circle and the line as separate subpaths, so the line is not
        // joined to the circle's end point.
        kasvi.append(new Ellipse2D.Double(x_circle, y_circle, circleDiameter, circleDiameter), false);
        kasvi.append(new Line2D.Double(x_diagonal, y_diagonal, x_diagonal + sqrtsize, y_diagonal + sqrtsize), false);
        ellipseLineIcon = kasvi;
    }

    private static final int MARGIN = 25;
    
    /** Preferred size of the view */
    static final Dimension PREFERRED_SIZE;
    static {
        PREFERRED_SIZE = SwingUtils.createDimension(200, 400);
    }
    
    /** Marker for dirty views */
    boolean dirty;

    /** Visible rectangle in the scrollBar */
    private Rectangle visibleRect;

    /** Panel shown in the overlay host */
    PinTreeView toolbar;

    boolean suppressPaint = false;

    /** Polygonal shape for hexagon package draw. */
    static final Shape hexagonShape;
    static {
        // With mid = 15 the vertices are (100,15), (185,57), (185,143), (100,185), (15,143) and
        // (15,57), so the hexagon touches every edge of chipBounds.
        final int mid = 15;
        int xPoints[]    = {85+mid, 170+mid, 170+mid,  85+mid,     mid,    mid};
        int yPoints[] = {   mid,  42+mid, 128+mid, 170+mid, 128+mid, 42+mid};
        
        // The two arrays pair up by index, so any vertex added to one must also be added to the
        // other.
        assert xPoints.length == yPoints.length;
        
        Path2D.Double hexagon = new Path2D.Double(); 
        hexagon.moveTo ( xPoints [0], yPoints [0] );
        for ( int index = 1; index < xPoints.length; ++ index )
            {
            hexagon.lineTo ( xPoints [ index ], yPoints [ index ] );
            }
        // The outline is closed by drawing a segment back to the first vertex; closePath is not
        // called.
        hexagon.lineTo ( xPoints [ 0 ], yPoints [ 0 ] );
        hexagonShape = hexagon;
    }

    /** Circle shape for circular package draw. */
    static final Shape circleShape = new Ellipse2D.Double(
            chipBounds.getX() , chipBounds.getY() , chipBounds.getWidth(),chipBounds.getHeight());


    /**
     * The circle and square shapes reuse chipBounds, so all three package outlines share the
     * 15..185 frame.
     */
    static final Shape squareShape = new Rectangle2D.Double(
            chipBounds.getX() , chipBounds.getY() , chipBounds.getWidth(),chipBounds.getHeight()
    );

     /** View orientation: top (default) */
    public static final int VIEW_TOP    = 0;

    /** View orientation: bottom */
    public static final int VIEW_BOTTOM = 1;

    PackageRenderer renderer;
    JideScrollPane scrollPane;
    
    /**
     * design comes from the context in the constructor, and device is that design's package info;
     * neither is reassigned in this class.
     */
    transient DesignData design;
    transient PackageInfo device;

    // Flag to indicate current view side
    int  viewSide = VIEW_TOP;

    transient FloorplanView context;
            
    private ResourceJideButton layerBar;

    private transient Project2 projectSettings;

    /**
     * viewModel holds the orientation that toggleView flips; viewSide is flipped at the same time
     * so the two stay in step.
     */
    transient PackageView viewModel;

    /**
     * cleanup() sets overlay to null, which is why refreshRenderer, updateControls and cleanup
     * check it before use.
     */
    transient OverlayManager overlay;

    private ParamWidget autoFitToggle;
    private ParamWidget highlightToggle;
    
    boolean selectionOnly = false;
    
    JComponent statusComponent;
    
    private JLayeredPane layeredPane;
    /**
     * overlayPanel holds the PinTreeView and the scroll pane as its layers. It starts hidden in
     * initLayers and is flipped by OverlayToggleListener or hidden by hideOverlays.
     */
    ComponentHost overlayPanel;
    private ParamWidget showHideToggle;

    /**
     * Ctor.
     * 
     * @param context       parent view
     */
    public PackageView2(FloorplanView context) {
        
        super(ViewType.PACKAGE, context);
        
        // Start time for the debug log line at the end of the constructor.
        long t_start = Clock.now();

        this.context = context;
        // design must be set first, because the model, the ConfigRegistry registrations and the
        // listener calls below all use it.
        this.design = context.getDesign();
        this.projectSettings = context.getProject();
        this.device = this.design.getPackageInfo();
        this.viewModel = new PackageView(design);
        
        ConfigRegistry registry = ConfigRegistry.getInstance();
        // Registers for six config event types on this design; onEvent handles them, and cleanup()
        // removes this listener from the registry.
        registry.addListener(ConfigEventType.LOC_CONSTRAINT_ADD, design, this);
        registry.addListener(ConfigEventType.LOC_CONSTRAINT_REMOVE,design, this);
        registry.addListener(ConfigEventType.FLOORPLAN_MODIFY, design, this);
        registry.addListener(ConfigEventType.PACKAGE_PIN_MODIFIED, design, this);
        registry.addListener(ConfigEventType.PROPERTY_SET, design, this);
        registry.addListener(ConfigEventType.NETLIST_UPDATE, design, this);
        // The view also listens to the design, the preferences, the selection manager and the
        // highlights; cleanup() removes each of these four.
        this.design.addListener(this);
        Preferences.getInstance().addListener(this);
        this.design.getSelectionManager().addListener(this);
        this.context.getHighlights().addListener(this);

        // The renderer must exist before the scroll pane, which wraps it, and before
        // createToolbar, which calls renderer.setToolbar.
        this.renderer = new PackageRendererPane(this);
        scrollPane = new PackageScrollPane(this, renderer);        
        setLayout(new BorderLayout());
        JViewport viewport = scrollPane.getViewport();
        // The viewport takes the renderer's background color and the pane is non-opaque, so
        // uncovered viewport area matches the renderer.
        viewport.setScrollMode(JViewport.SIMPLE_SCROLL_MODE);
        viewport.setBackground(renderer.getBackgroundColor());
        scrollPane.setOpaque(false);

        layeredPane = new JLayeredPane();

        // scroll pane at default layer
        layeredPane.add(scrollPane, JLayeredPane.DEFAULT_LAYER);
        add(layeredPane);

        // OverlayManager needs the scroll pane and the layered pane already built. The renderer
        // then shares its viewport holder, which is the same one getViewportHolder returns.
        this.overlay = new OverlayManager(this.context, this, renderer, this.scrollPane, layeredPane);
        renderer.setViewportHolder(overlay.getViewportHolder());

         // initLayers uses scrollPane and layeredPane and calls getHost(), so it must come after
         // both panes are created.
         initLayers();

        // Key events on the view go to the renderer's input handler.
        addKeyListener(renderer.getInputHandler());

        this.panelHelper = createToolbar();
        // securityBand is the BorderLayout side for the toolbar: WEST by default, or NORTH with
        // horizontal orientation under the Synthetica look and feel.
        String securityBand = BorderLayout.WEST;
        if (LookAndFeelManager.isSynthetica()) {
            securityBand = BorderLayout.NORTH;
            this.panelHelper.setOrientation(SwingConstants.HORIZONTAL);
        }
        add(this.panelHelper, securityBand);
        
        // Runs after the renderer, overlay, pin tree and toolbar all exist, so their states start
        // out in sync.
        updateControls();
        
        // Routes the properties and delete app commands, plus the unplace, zoom, fit, pan and
        // layer-control commands, from the context to this view.
        this.context.registerAppCommand(AppCommand.PROPERTIES, this);
        this.context.registerAppCommand(AppCommand.DELETE, this);
        this.context.registerCommand(CommandId.UNPLACE, this);
        this.context.registerCommand(CommandId.ZOOM_IN, this);
        this.context.registerCommand(CommandId.ZOOM_OUT, this);
        this.context.registerCommand(CommandId.ZOOM_FIT, this);
        this.context.registerCommand(CommandId.ZOOM_AREA, this);
        this.context.registerCommand(CommandId.FIT_SELECTION, this);
        this.context.registerCommand(CommandId.PAN_SELECTION, this);
        this.context.registerCommand(CommandId.FIT_HIGHLIGHT, this);
        this.context.registerCommand(CommandId.OPEN_LAYER_CONTROL, this);

        // Logs the construction time, as a difference of Clock.now values, when debug logging is
        // on.
        AppEnvironment.logIfDebug("PackageView ctor: " + (Clock.now() - t_start));

    }

    /**
     * Gives the layered pane a BorderLayout and fills it with a ComponentHost whose layers are the
     * PinTreeView and the scroll pane; the overlay starts hidden until it is toggled.
     */
    private void initLayers() {
        JComponent layers = layeredPane;
        layers.setLayout(new BorderLayout());

        overlayPanel = new ComponentHost(getHost());
        overlayPanel.setInheritsPopupMenu(true);
        // The pin tree gets overlayPanel and this view. It is kept in toolbar, which
        // updateControls refreshes and cleanup() cleans.
        toolbar = new PinTreeView(overlayPanel, getHost(), this);
        overlayPanel.setLayers(toolbar, scrollPane);
        overlayPanel.setOverlayVisible(false);
        layers.add(overlayPanel);
    }



    public PackageView getPackageView() {
        return viewModel;
    }

    public String getDescription() {
        
        return getTitle();
    }

    @Override
    public Printable getPrintable() {
        
        return this;
    }

    /**
     * Prints only page index 0, passing the scroll bars' current values to renderer.a as offsets.
     * Any other index keeps pageExists at 1, which equals Printable.NO_SUCH_PAGE, so pi = 1 ends
     * the job.
     */
    @Override
    public int print(Graphics pg, PageFormat pf, int pi) {
        
        int pageExists = 1;
        
        if (pi == 0) {
        
            JScrollBar h = scrollPane.getHorizontalScrollBar();
            JScrollBar v = scrollPane.getVerticalScrollBar();
            // A missing scroll bar counts as an offset of 0.
            int xOffset = (h != null) ? h.getValue() : 0;
            int yOffset = (v != null) ? v.getValue() : 0;
            renderer.a(pg, pf, xOffset, yOffset);
            pageExists = Printable.PAGE_EXISTS;
            }
        
        return pageExists;
     }

    @Override
    public void zoomIn() {
        renderer.zoomIn(true);
    }

    @Override
    public void zoomOut() {
        renderer.zoomOut((Point) null);
    }

    @Override
    public void resetZoom() {
        renderer.resetZoom((Point) null);
    }

    
    @Override
    public void zoomFit() {
    }
    
    /** Returns whether the zoom-in control is enabled */
    @Override
    public boolean canZoomIn() { 
        return renderer.canZoomIn();
    }

    /** Returns whether the zoom-out control is enabled */
    @Override
    public boolean canZoomOut() {
        return renderer.canZoomOut();
    }

    /** Returns whether the zoom-to-fit control is enabled */
    @Override
    public boolean canZoomFit() {
        // Fit is reported as always available, whatever state the renderer is in.
        return true;
    }

    /**
     * Refreshes the renderer and the overlay.
     */
    private void refreshRenderer() {

        renderer.refreshView();
        if (overlay != null)
            overlay.refresh();
    }


    /**
     * Refreshes only the renderer and leaves the overlay untouched, unlike refreshRenderer.
     */
    public void repaintRenderer() {

        renderer.refreshView();
    }


    @Override
    public void accepts(final FrameworkEvent e) {

        boolean isSynthetica = LookAndFeelManager.isSynthetica();
        
        // Types 7 and 245 refresh the controls, and the group of seven types repaints pin areas.
        // Both groups return early, skipping the final refresh, while the selection manager is
        // silent.
        switch (e.getType()) {
            
            case 7:
            case 245:
                if (design.getSelectionManager().isSilent())
                    return;
                updateControls();
                // Auto-fit runs only for type 7, and not when the renderer is the event source or
                // the Tcl console's current source, so a change made through the renderer does not
                // re-zoom it.
                if ((e.getType() == 7) &&
                    (e.getSource() != renderer) &&
                    (TclConsole.getInstance().getSource() != renderer))
                    autoFitToSelection();
                break;
                
            case 1:
            case 2:
            case 80:
            case 81:
            case 100:
            case 101:
            case 102:
                if (design.getSelectionManager().isSilent())
                    return;
                Rectangle minBounds = null;
                // The event object is cast to a collection of DataObject, and each port or package
                // pin in it gets its pin bounds repainted.
                Collection items = (Collection) e.getObject();
                for (DataObject item : (Collection<DataObject>) items) {
                    switch ((DataType) item.getDataType()) {
                        case PORT :
                            // With more than 2000 items, ports are skipped without a pin lookup
                            // while package pins are still repainted; for example, a collection of
                            // 2500 ports repaints nothing here and relies on the full refresh
                            // below.
                            if (items.size() > 2000)
                                break;
                            PortSignal port = (PortSignal) item;
                            // A port for which the renderer finds no pin leaves minBounds null, so
                            // nothing is repainted for it.
                            DeviceConstraint pin = renderer.getPinForPort(port);
                            if (pin != null)
                                minBounds = renderer.getPinBounds(pin, true);
                            break;
                        case PACKAGE_PIN :
                            pin = (DeviceConstraint) item;
                            minBounds = renderer.getPinBounds(pin, true);
                            break;
                    } // switch
                    if (minBounds != null) 
                        renderer.repaintArea(minBounds);
                    // Resetting for each item stops an item of another type from repainting the
                    // previous item's area.
                    minBounds = null;
                } // for
                break;
            }

        // Every event that does not return early ends here, including event types the switch does
        // not list.
        renderer.refreshView();
        return;
       }


    @Override
    public void onEvent(ConfigNotification notification) {

        // Refreshes only when canSendTcl(true) is false and the context's edit mode is not port
        // mode. The five constraint and property types refresh on any notification, NETLIST_UPDATE
        // waits for the post notification, and all other types are ignored.
        ConfigEventType eventType = (ConfigEventType) notification.getEventType();
        if (eventType == ConfigEventType.LOC_CONSTRAINT_ADD
         || eventType == ConfigEventType.LOC_CONSTRAINT_REMOVE
         || eventType == ConfigEventType.FLOORPLAN_MODIFY
         || eventType == ConfigEventType.PACKAGE_PIN_MODIFIED
         || eventType == ConfigEventType.PROPERTY_SET) {
            if (! AppEnvironment.canSendTcl(true) && ! EditMode.isPortMode(context.getEditMode()))
                renderer.refreshView();
        } else if (eventType == ConfigEventType.NETLIST_UPDATE && notification.isPost()) {
            if (! AppEnvironment.canSendTcl(true) && ! EditMode.isPortMode(context.getEditMode())) {
                renderer.refreshView();
            }
        }
    }

     @Override
    public boolean hasViewportHolder() {
        return true;
    }

    @Override
    public ViewportHolder getViewportHolder() {
        // Delegates to the overlay manager, which is the same holder given to the renderer in the
        // constructor.
        return overlay.getViewportHolder();
    }

    public int getViewSide() {
        return viewSide;
    }

    public void setViewSide(int viewSide) {
        // Sets only the flag; toggleView is the path that also flips the model and refreshes.
        this.viewSide = viewSide;
    }

    /**
     * Create and initialize the toolbar.
     *
     * @return the toolbar
     */
    private Toolbar createToolbar() {
        // Assigns panelHelper and registers it with the context, which cleanup() undoes. It starts
        // vertical, and the constructor may turn it horizontal.
        panelHelper = new Toolbar(ViewType.PACKAGE, this, host);
        context.addToolbar(panelHelper);
        panelHelper.setOrientation(SwingConstants.VERTICAL);

        // The renderer must already exist here, because it is handed the toolbar.
        renderer.setToolbar(panelHelper);

        // isAutoFitSelected reads this toggle, so autoFitToSelection zooms only while the toggle
        // is selected.
        autoFitToggle = panelHelper.addToggleButton(
                CommandId.AUTO_FIT_SELECTION, "AUTO_FIT_SELECTION_PACKAGE_VIEW",
                false, false);
        showHideToggle = panelHelper.getShowHideToggle();
        // The show/hide toggle flips overlayPanel through OverlayToggleListener, and hideOverlays
        // resets the panel and the toggle together.
        showHideToggle.addActionListener(new OverlayToggleListener(this));

        return panelHelper;
    }       
    
        
    @Override
    public void actionPerformed(ActionEvent e) {

        // The renderer handles the action first. The view then refreshes for the four display
        // options or flips top and bottom, and updates the controls in every case.
        renderer.actionPerformed(e);
        String command = e.getActionCommand();
        if (command.equals("showbanks") || command.equals("showpnpairs") ||
            command.equals("showsignals") || command.equals("showprohibit")) {
            renderer.refreshView();
        } else if (command.equals("togglepackageview")) {
            toggleView();
        }
        
        updateControls();
    }

    /** Updates the renderer, the overlay and the panel controls. */
    @Override
    public void updateControls() {
        
        // Refreshes the renderer's controls, then the overlay and the pin tree if they exist, then
        // the inherited state; the overlay check matters after cleanup() sets it to null.
        renderer.updateControls();

        if (overlay != null)
            overlay.refresh();
        
        if (toolbar != null)
            toolbar.refreshSelections();
        
        super.refreshState();
    }

    private boolean isAutoFitSelected() {
        
        return autoFitToggle.isSelected();
    }
    
    public void autoFitToSelection() {
        
        // Acts only when something selected is drawn in this view and the auto-fit toggle is on.
        if (this.hasVisibleSelection() && isAutoFitSelected()) {
            
            Rectangle r = RectangleUtils.union(collectSelectedRects());
            // The union is expanded by 8 only for the visibility test; the zoom target stays the
            // unexpanded r.
            if (r != null) {
                
                // add a margin around the selection to the selection bounds
                Rectangle margined = renderer.expandRect(r, 8);
                // Zooms when the renderer cannot zoom out any further, or when the expanded area
                // is not fully visible; for example, a selection already shown with its margin
                // leaves the view unchanged.
                if (! renderer.canZoomOut())
                    renderer.zoomToRect(r, true);
                else if (! renderer.getVisibleArea().contains(margined))
                    renderer.zoomToRect(r, true);
            }
        }
    }
    
    public PackageRenderer getRenderer() {
        
        return renderer;
    }


    /**
     * Clean this view.
     * Removes the listeners and cascades cleanup to nested components.
     */
    @Override
    public void cleanup() {
        
        // Cleans the pin tree and removes the toolbar from the context first, then removes the
        // listeners added in the constructor.
        toolbar.cleanup ();

        context.removeToolbar(panelHelper);
        
        ConfigRegistry.getInstance().removeListener(this);
        Preferences.getInstance().removeListener(this);
        this.design.removeListener(this);
        this.design.getSelectionManager().removeListener(this);
        this.context.getHighlights().removeListener(this);

        // Delegate to renderer and overlay for cascading cleanup
        renderer.cleanup();
        // The renderer and the overlay are cleaned after the listeners are gone. overlay is then
        // set to null so later refreshes skip it, and the superclass cleanup runs last.
        if (overlay != null)
            overlay.cleanup();
        overlay = null;
        super.cleanup();
    }

    @Override
    public boolean hasVisibleSelection() {

        // Scans the selection and stops at the first bank, package pin or drawn port; an empty
        // selection, or one holding only other types, returns false.
        boolean active = false;

        Collection<PortSignal> ports = null;
        Collection<DataObject> selection = design.getSelectionManager().getSelectedObjects();
        Collection<PortSignal> portSelection = design.getSelectionManager().getSelected(DataType.PORT);
        
        find_cluster: for (DataObject item : selection) {
            
            switch ((DataType) item.getDataType()) {
                case IOBANK :
                    active = true;
                    break find_cluster;
                case PORT :
                    PortSignal port = (PortSignal) item;
                    // With more than 1000 selected ports, a port counts if it is in the design's
                    // assigned ports, which are fetched at most once, instead of asking the
                    // renderer for bounds; for example, 1500 selected ports fetch that collection
                    // only once.
                    if (portSelection.size() > 1000) {
                        if (ports == null)
                            ports = design.getPortData().getAssignedPorts();
                        if (ports.contains(port)) {
                            active = true;
                            break find_cluster;
                            }
                    } else {
                        // With 1000 or fewer selected ports, a port counts only if the renderer
                        // has bounds for it.
                        if (renderer.getPortBounds(port) != null) {
                            active = true;
                            break find_cluster;
                        }
                    }
                    break;
                case PACKAGE_PIN :
                    active = true;
                    break find_cluster;
            }
        }
        
        return active;
    }

    @Override
    public boolean hasHighlights() {
        
        return context.getHighlights().getCount() > 0;
    }
    
    @Override
    public void fitHighlights() {
        
        // Zooms to the union of the highlighted objects' rectangles; if the union is null, nothing
        // changes.
        Rectangle r = RectangleUtils.union(collectAllRects());
        if (r != null)
            renderer.zoomToRect(r, true);
    }

    /**
     * Maps each highlight to its drawn rectangles: port bounds when known, pin bounds, and every
     * rectangle of a bank. Other data types add nothing.
     */
    private Collection<Rectangle> collectAllRects() {
        
        HighlightManager hlist = context.getHighlights();
        // Sized to the highlight count, although banks can add several rectangles and ports may
        // add none.
        Collection<Rectangle> map = new ArrayList<Rectangle>(hlist.getCount());
                
        for (DataObject item : hlist) {

            switch ((DataType) item.getDataType()) {
            case PORT :
                PortSignal port = (PortSignal) item;
                Rectangle bounds = renderer.getPortBounds(port);
                if (bounds != null)
                    map.add(bounds);
                break;
            case PACKAGE_PIN :
                DeviceConstraint pin = (DeviceConstraint) item;
                map.add(renderer.getPinBounds(pin, true));
                break;
            case IOBANK :
                ConstraintHolder bank = (ConstraintHolder) item;
                map.addAll(renderer.getBankRects(bank));
                }
        }

        return map;
    }

    @Override
    public void fitSelection() {
        
        // The same fit as fitHighlights, applied to the rectangles of the current selection.
        Rectangle r = RectangleUtils.union(collectSelectedRects());
        if (r != null)
            renderer.zoomToRect(r, true);
    }

    @Override
    public boolean hasChanges() {
        
        // Reports changes exactly when hasVisibleSelection is true.
        return hasVisibleSelection();
    }
    
    @Override
    public void commitChanges() {
        
        // Pans to the center of the selection's union through the renderer's input handler;
        // nothing moves if the union is null.
        Rectangle r = RectangleUtils.union(collectSelectedRects());
        if (r != null)
            renderer.getInputHandler().panTo(RectangleUtils.getCenter(r), false);
    }
    
    
    /**
     * The same mapping as collectAllRects, but over the current selection instead of the
     * highlights.
     */
    private Collection<Rectangle> collectSelectedRects() {
        
        Collection<Rectangle> map = new ArrayList<Rectangle>();
        Collection<DataObject> selection = design.getSelectionManager().getSelectedObjects();
                
        for (DataObject item : selection) {

            switch ((DataType) item.getDataType()) {
            case PORT :
                PortSignal port = (PortSignal) item;
                Rectangle bounds = renderer.getPortBounds(port);
                if (bounds != null)
                    map.add(bounds);
                break;
            case PACKAGE_PIN :
                DeviceConstraint pin = (DeviceConstraint) item;
                map.add(renderer.getPinBounds(pin, true));
                break;
            case IOBANK :
                ConstraintHolder bank = (ConstraintHolder) item;
                map.addAll(renderer.getBankRects(bank));
                }
        }

        return map;
    }
    
    @Override
    public void fitObjects() {
        
        Rectangle r = RectangleUtils.union(collectObjectRects());
        if (r != null)
            renderer.zoomToRect(r, true);
    }

    /**
     * Walks the selection manager's object iterator. Only ports with bounds and package pins add
     * rectangles; banks are not included here.
     */
    private Collection<Rectangle> collectObjectRects() {
        
        Collection<Rectangle> map = new ArrayList<Rectangle>();
        
        for (Iterator<DataObject> iter = design.getSelectionManager().objectIterator(); iter.hasNext();) {

            DataObject item = iter.next();
            switch ((DataType) item.getDataType()) {
            case PORT :
                PortSignal port = (PortSignal) item;
                Rectangle bounds = renderer.getPortBounds(port);
                if (bounds != null)
                    map.add(bounds);
                break;
            case PACKAGE_PIN :
                DeviceConstraint pin = (DeviceConstraint) item;
                map.add(renderer.getPinBounds(pin, true));
                }
        }

        return map;
    }

    /** Toggle between Top and Bottom views. */
    public void toggleView() {
        
        // The model orientation and viewSide are flipped together so they stay in step; then the
        // renderer and overlay are refreshed and the group is revalidated.
        boolean top = viewModel.getOrientation() == Orientation2.Top;
        String rotateTooltip = "Show Top View";
        String flipTooltip = "Show Bottom View";
        viewModel.setOrientation(top ? Orientation2.Bottom : Orientation2.Top);
        setViewSide(getViewSide() == VIEW_BOTTOM ? VIEW_TOP : VIEW_BOTTOM);
        refreshRenderer();
        revalidateGroup();
    }

    public boolean isOverlayVisible() {
        // Reads the renderer's overlayVisible flag, which is separate from the overlayPanel state
        // that OverlayToggleListener flips.
        return renderer.overlayVisible;
    }

    @Override
    public boolean hasObjects() {
        // Returns true at the first package pin or port from the object iterator; if the iterator
        // holds only other types, the result is false.
        Iterator iter = design.getSelectionManager().objectIterator();
        while (iter.hasNext()) {

            DataObject obj = (DataObject) iter.next();
            if (obj.getDataType() == DataType.PACKAGE_PIN || obj.getDataType() == DataType.PORT)
                return true;
        }

        return false;
    }

    @Override
    protected boolean isBuffered() {
        return false;
    }

    /**
     * Hides the overlay panel and clears the show/hide toggle together so the toggle matches the
     * panel; each step is skipped if its component does not exist yet.
     */
    public void hideOverlays() {
        if (overlayPanel != null) {
            overlayPanel.setOverlayVisible(false);
        }
        if (showHideToggle != null) {
            showHideToggle.setSelected(false);
        }
    }
}
